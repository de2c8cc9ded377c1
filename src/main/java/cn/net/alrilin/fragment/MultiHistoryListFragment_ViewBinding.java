/*
 * Binds the views of a MultiHistoryListFragment layout to the fragment's fields, and later
 * releases them. The constructor looks up each view by resource id under the given source view and
 * stores it in the matching field of the target. unbind sets each of those fields back to null and
 * forgets the target. The constructor can only run once the layout exists. unbind may be called
 * only once per binding object, because the cleared target makes a second call throw.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class MultiHistoryListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is null after unbind, and that is how a
   * repeated unbind is detected.
   */
  private MultiHistoryListFragment target;

  /**
   * Each lookup goes through ButterKnife's Utils. It throws IllegalStateException, naming the
   * quoted field, when the id is absent under source or the view is not of the requested class. So
   * a layout missing any one of these ids fails here rather than later with a
   * NullPointerException. source must be the view tree that contains all of these ids.
   */
  public MultiHistoryListFragment_ViewBinding(MultiHistoryListFragment target, View source) {
    this.target = target;

    // Field names do not always follow the id. This field takes the view with id history_tab, and
    // rel_table, menu and tableHead likewise map to differently named ids.
    target.linearLayout_condition = Utils.findRequiredViewAsType(source, R.id.history_tab, "field 'linearLayout_condition'", LinearLayout.class);
    target.ll_page_control = Utils.findRequiredViewAsType(source, R.id.ll_page_control, "field 'll_page_control'", LinearLayout.class);
    target.rel_table = Utils.findRequiredViewAsType(source, R.id.history_layout_table, "field 'rel_table'", RelativeLayout.class);
    target.select_table_tv = Utils.findRequiredViewAsType(source, R.id.history_select_table, "field 'select_table_tv'", TextView.class);
    target.select_table_iv = Utils.findRequiredViewAsType(source, R.id.history_select_table_iv, "field 'select_table_iv'", ImageView.class);
    target.rel_signal = Utils.findRequiredViewAsType(source, R.id.history_layout_signal, "field 'rel_signal'", RelativeLayout.class);
    target.select_signal_tv = Utils.findRequiredViewAsType(source, R.id.history_select_signal, "field 'select_signal_tv'", TextView.class);
    target.select_signal_iv = Utils.findRequiredViewAsType(source, R.id.history_select_signal_iv, "field 'select_signal_iv'", ImageView.class);
    target.rel_time = Utils.findRequiredViewAsType(source, R.id.history_layout_time, "field 'rel_time'", RelativeLayout.class);
    target.select_time_tv = Utils.findRequiredViewAsType(source, R.id.history_select_time, "field 'select_time_tv'", TextView.class);
    target.select_time_iv = Utils.findRequiredViewAsType(source, R.id.history_select_time_iv, "field 'select_time_iv'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.history_menu, "field 'menu'", LinearLayout.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_layout_time, "field 'layout_time'", LinearLayout.class);
    // The table list is a RecyclerView, while the history rows further down use a ListView. Both
    // ids must be present in the layout.
    target.tableList = Utils.findRequiredViewAsType(source, R.id.list_table, "field 'tableList'", RecyclerView.class);
    target.layout_commit = Utils.findRequiredViewAsType(source, R.id.fragment_history_layout_commit, "field 'layout_commit'", LinearLayout.class);
    target.ll_history_thead = Utils.findRequiredViewAsType(source, R.id.ll_history_thead, "field 'll_history_thead'", LinearLayout.class);
    target.tableHead = Utils.findRequiredViewAsType(source, R.id.historyhead, "field 'tableHead'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The time-range group, its three preset buttons and the custom start and end rows are bound
    // as their concrete widget types. This lets the fragment call RadioGroup, RadioButton and
    // TextView methods on them without casts.
    target.radioGroup_select_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_group, "field 'radioGroup_select_time'", RadioGroup.class);
    target.radioButton_day1 = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_one_day, "field 'radioButton_day1'", RadioButton.class);
    target.radioButton_day7 = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_seven_day, "field 'radioButton_day7'", RadioButton.class);
    target.radioButton_month1 = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_one_month, "field 'radioButton_month1'", RadioButton.class);
    target.lin_start_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_lin_start_time, "field 'lin_start_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_tv_start_time, "field 'tv_start_time'", TextView.class);
    target.lin_end_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_lin_end_time, "field 'lin_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_tv_end_time, "field 'tv_end_time'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.fragment_history_select_renew, "field 'btn_cancel'", Button.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.fragment_history_select_commit, "field 'btn_commit'", Button.class);
    // Binds the paging controls: previous and next, the current page display, five numbered page
    // buttons, first and last, a page-number EditText with its go button, and the group holding
    // them.
    target.page_previouspage = Utils.findRequiredViewAsType(source, R.id.page_previouspage, "field 'page_previouspage'", Button.class);
    target.page_ll_current = Utils.findRequiredViewAsType(source, R.id.page_ll_current, "field 'page_ll_current'", LinearLayout.class);
    target.page_current_copy = Utils.findRequiredViewAsType(source, R.id.page_current_copy, "field 'page_current_copy'", TextView.class);
    target.page_current = Utils.findRequiredViewAsType(source, R.id.page_current, "field 'page_current'", TextView.class);
    target.page_nextpage = Utils.findRequiredViewAsType(source, R.id.page_nextpage, "field 'page_nextpage'", Button.class);
    target.page_ll_sub = Utils.findRequiredViewAsType(source, R.id.page_ll_sub, "field 'page_ll_sub'", LinearLayout.class);
    target.page_1 = Utils.findRequiredViewAsType(source, R.id.page_1, "field 'page_1'", Button.class);
    target.page_2 = Utils.findRequiredViewAsType(source, R.id.page_2, "field 'page_2'", Button.class);
    target.page_3 = Utils.findRequiredViewAsType(source, R.id.page_3, "field 'page_3'", Button.class);
    target.page_4 = Utils.findRequiredViewAsType(source, R.id.page_4, "field 'page_4'", Button.class);
    target.page_5 = Utils.findRequiredViewAsType(source, R.id.page_5, "field 'page_5'", Button.class);
    target.page_firstpage = Utils.findRequiredViewAsType(source, R.id.page_firstpage, "field 'page_firstpage'", Button.class);
    target.page_edit = Utils.findRequiredViewAsType(source, R.id.page_edit, "field 'page_edit'", EditText.class);
    target.page_go_btn = Utils.findRequiredViewAsType(source, R.id.page_go_btn, "field 'page_go_btn'", Button.class);
    target.page_lastpage = Utils.findRequiredViewAsType(source, R.id.page_lastpage, "field 'page_lastpage'", Button.class);
    target.page_detailgroup = Utils.findRequiredViewAsType(source, R.id.page_detailgroup, "field 'page_detailgroup'", LinearLayout.class);
    // Only this lookup is untyped. not_net_lay is bound as a plain View, so any view class with
    // that id satisfies it.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has a
    // reference to work on.
    MultiHistoryListFragment target = this.target;
    // A second unbind on the same object throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to these views. Fragment code that reads
    // any of these fields after unbind sees null.
    target.linearLayout_condition = null;
    target.ll_page_control = null;
    target.rel_table = null;
    target.select_table_tv = null;
    target.select_table_iv = null;
    target.rel_signal = null;
    target.select_signal_tv = null;
    target.select_signal_iv = null;
    target.rel_time = null;
    target.select_time_tv = null;
    target.select_time_iv = null;
    target.menu = null;
    target.layout_time = null;
    target.tableList = null;
    target.layout_commit = null;
    target.ll_history_thead = null;
    target.tableHead = null;
    target.progressbar = null;
    target.prompt_nodata = null;
    target.listview = null;
    target.radioGroup_select_time = null;
    target.radioButton_day1 = null;
    target.radioButton_day7 = null;
    target.radioButton_month1 = null;
    target.lin_start_time = null;
    target.tv_start_time = null;
    target.lin_end_time = null;
    target.tv_end_time = null;
    target.btn_cancel = null;
    target.btn_commit = null;
    target.page_previouspage = null;
    target.page_ll_current = null;
    target.page_current_copy = null;
    target.page_current = null;
    target.page_nextpage = null;
    target.page_ll_sub = null;
    target.page_1 = null;
    target.page_2 = null;
    target.page_3 = null;
    target.page_4 = null;
    target.page_5 = null;
    target.page_firstpage = null;
    target.page_edit = null;
    target.page_go_btn = null;
    target.page_lastpage = null;
    target.page_detailgroup = null;
    target.not_net_lay = null;
    target.ll_container = null;
  }
}
