/*
 * Connects the views of the history list layout to fields of HistoryListFragment and later lets
 * them go. The constructor looks up each view by id under the given root view and stores it, cast
 * to its widget type, in the matching fragment field. unbind nulls the same fields and drops the
 * fragment. Calls must come in that order, and unbind may run once only, because a second call
 * throws.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Keeps the fragment it filled so that unbind clears the same object. The reference also marks
 * whether the binding is still live.
 */
public class HistoryListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind. unbind checks it to refuse a second call.
   */
  private HistoryListFragment target;

  /**
   * Every lookup is required: if source has no view with an id, or the view is of another type,
   * the ButterKnife helper throws, and the quoted field text goes into the message. The layout ids
   * and these fields must therefore stay in step.
   */
  public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", TextView.class);
    // The field tableHead takes the view whose id is historyhead, so the field name and the id
    // differ here.
    target.tableHead = Utils.findRequiredViewAsType(source, R.id.historyhead, "field 'tableHead'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.history_dateformat = Utils.findRequiredViewAsType(source, R.id.history_dateformat, "field 'history_dateformat'", ImageView.class);
    target.history_ll_dateformat = Utils.findRequiredViewAsType(source, R.id.history_ll_dateformat, "field 'history_ll_dateformat'", LinearLayout.class);
    target.history_format_group = Utils.findRequiredViewAsType(source, R.id.history_format_group, "field 'history_format_group'", RadioGroup.class);
    target.ll_history_thead = Utils.findRequiredViewAsType(source, R.id.ll_history_thead, "field 'll_history_thead'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.page_previouspage = Utils.findRequiredViewAsType(source, R.id.page_previouspage, "field 'page_previouspage'", Button.class);
    target.page_ll_current = Utils.findRequiredViewAsType(source, R.id.page_ll_current, "field 'page_ll_current'", LinearLayout.class);
    target.page_current_copy = Utils.findRequiredViewAsType(source, R.id.page_current_copy, "field 'page_current_copy'", TextView.class);
    target.page_current = Utils.findRequiredViewAsType(source, R.id.page_current, "field 'page_current'", TextView.class);
    target.page_nextpage = Utils.findRequiredViewAsType(source, R.id.page_nextpage, "field 'page_nextpage'", Button.class);
    target.page_ll_sub = Utils.findRequiredViewAsType(source, R.id.page_ll_sub, "field 'page_ll_sub'", LinearLayout.class);
    target.page_firstpage = Utils.findRequiredViewAsType(source, R.id.page_firstpage, "field 'page_firstpage'", Button.class);
    target.page_edit = Utils.findRequiredViewAsType(source, R.id.page_edit, "field 'page_edit'", EditText.class);
    target.page_go_btn = Utils.findRequiredViewAsType(source, R.id.page_go_btn, "field 'page_go_btn'", Button.class);
    target.page_lastpage = Utils.findRequiredViewAsType(source, R.id.page_lastpage, "field 'page_lastpage'", Button.class);
    target.page_detailgroup = Utils.findRequiredViewAsType(source, R.id.page_detailgroup, "field 'page_detailgroup'", LinearLayout.class);
    target.page_1 = Utils.findRequiredViewAsType(source, R.id.page_1, "field 'page_1'", Button.class);
    target.page_2 = Utils.findRequiredViewAsType(source, R.id.page_2, "field 'page_2'", Button.class);
    target.page_3 = Utils.findRequiredViewAsType(source, R.id.page_3, "field 'page_3'", Button.class);
    target.page_4 = Utils.findRequiredViewAsType(source, R.id.page_4, "field 'page_4'", Button.class);
    target.page_5 = Utils.findRequiredViewAsType(source, R.id.page_5, "field 'page_5'", Button.class);
    // not_net_lay is fetched as a plain View with no cast, so any widget type under that id is
    // accepted.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
  }

  @Override
  public void unbind() {
    HistoryListFragment target = this.target;
    // Guards against a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not use these fields, because each one is null until a
    // new binding fills them again.
    target.progressbar = null;
    target.ll_no_data = null;
    target.prompt_nodata = null;
    target.tableHead = null;
    target.listview = null;
    target.history_dateformat = null;
    target.history_ll_dateformat = null;
    target.history_format_group = null;
    target.ll_history_thead = null;
    target.ll_bottom = null;
    target.page_previouspage = null;
    target.page_ll_current = null;
    target.page_current_copy = null;
    target.page_current = null;
    target.page_nextpage = null;
    target.page_ll_sub = null;
    target.page_firstpage = null;
    target.page_edit = null;
    target.page_go_btn = null;
    target.page_lastpage = null;
    target.page_detailgroup = null;
    target.page_1 = null;
    target.page_2 = null;
    target.page_3 = null;
    target.page_4 = null;
    target.page_5 = null;
    target.not_net_lay = null;
  }
}
