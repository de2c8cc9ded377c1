/*
 * Wires OperateActivity's layout to its fields with ButterKnife: the constructor looks up each id
 * under a root view, casts it and stores it in the activity, and for clickable ids installs a
 * debounced listener that forwards to the single target.onClick. Clickable views are also kept in
 * private fields, because unbind needs them to detach the listeners again. Construction must
 * happen after the layout exists, and unbind may be called once; afterwards the binding holds
 * nothing.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of OperateActivity and clears them again on
 * unbind.
 */
public class OperateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private OperateActivity target;

  /**
   * Each View field from here keeps a view that got a click listener, because unbind must reach
   * that view again to remove it; views that only fill an activity field are not kept.
   */
  private View pageLlSubView;

  private View pagePreviouspageView;

  private View pageLastpageView;

  private View pageNextpageView;

  private View pageFirstpageView;

  private View pageGoBtnView;

  private View page1View;

  private View page2View;

  private View page3View;

  private View page4View;

  private View page5View;

  private View pageLlCurrentView;

  private View logMenuView;

  /**
   * From head_left on, the kept views are bound for their click alone and have no field in
   * OperateActivity, so these references are the only way unbind can reach them.
   */
  private View headLeftView;

  private View rlOperateTypeView;

  private View rlOperateTimeView;

  private View btSelectCommitView;

  private View btSelectRenewView;

  private View fragmentHistoryLinStartTimeView;

  private View fragmentHistoryLinEndTimeView;

  private View btRefreshView;

  /**
   * Uses the window's decor view as root, so every id is searched in the whole window; calling it
   * before the activity has its content view makes the first required lookup fail.
   */
  public OperateActivity_ViewBinding(OperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it; each
   * listener therefore holds the activity until unbind removes it.
   */
  public OperateActivity_ViewBinding(final OperateActivity target, View source) {
    this.target = target;

    // Scratch variable reused by every lookup that also needs a listener; only the kept View
    // fields remember the earlier values.
    View view;
    // The description text is only used to build the exception message if the id is not found,
    // naming the field and the handler that require it.
    view = Utils.findRequiredView(source, R.id.page_ll_sub, "field 'page_ll_sub' and method 'onClick'");
    // castView checks the class, so a layout that uses another widget type for this id fails here
    // rather than later at a use site.
    target.page_ll_sub = Utils.castView(view, R.id.page_ll_sub, "field 'page_ll_sub'", LinearLayout.class);
    pageLlSubView = view;
    // Every listener forwards to the same onClick, so the activity has to tell views apart by the
    // passed view; the debouncing wrapper ignores a click that comes before it has re-enabled
    // clicks on the main thread, which also covers clicks on other such views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_previouspage, "field 'page_previouspage' and method 'onClick'");
    target.page_previouspage = Utils.castView(view, R.id.page_previouspage, "field 'page_previouspage'", Button.class);
    pagePreviouspageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_lastpage, "field 'page_lastpage' and method 'onClick'");
    target.page_lastpage = Utils.castView(view, R.id.page_lastpage, "field 'page_lastpage'", Button.class);
    pageLastpageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // page_current has no click handler, so it is found and cast in one call and no View field is
    // kept for it; page_current_copy, page_edit and the other listener-less views further down
    // work the same way.
    target.page_current = Utils.findRequiredViewAsType(source, R.id.page_current, "field 'page_current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_nextpage, "field 'page_nextpage' and method 'onClick'");
    target.page_nextpage = Utils.castView(view, R.id.page_nextpage, "field 'page_nextpage'", Button.class);
    pageNextpageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.page_current_copy = Utils.findRequiredViewAsType(source, R.id.page_current_copy, "field 'page_current_copy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_firstpage, "field 'page_firstpage' and method 'onClick'");
    target.page_firstpage = Utils.castView(view, R.id.page_firstpage, "field 'page_firstpage'", Button.class);
    pageFirstpageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.page_edit = Utils.findRequiredViewAsType(source, R.id.page_edit, "field 'page_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.page_go_btn, "field 'page_go_btn' and method 'onClick'");
    target.page_go_btn = Utils.castView(view, R.id.page_go_btn, "field 'page_go_btn'", Button.class);
    pageGoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // page_1 to page_5 share the one handler with the navigation buttons; nothing but the clicked
    // view distinguishes them.
    view = Utils.findRequiredView(source, R.id.page_1, "field 'page_1' and method 'onClick'");
    target.page_1 = Utils.castView(view, R.id.page_1, "field 'page_1'", Button.class);
    page1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_2, "field 'page_2' and method 'onClick'");
    target.page_2 = Utils.castView(view, R.id.page_2, "field 'page_2'", Button.class);
    page2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_3, "field 'page_3' and method 'onClick'");
    target.page_3 = Utils.castView(view, R.id.page_3, "field 'page_3'", Button.class);
    page3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_4, "field 'page_4' and method 'onClick'");
    target.page_4 = Utils.castView(view, R.id.page_4, "field 'page_4'", Button.class);
    page4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_5, "field 'page_5' and method 'onClick'");
    target.page_5 = Utils.castView(view, R.id.page_5, "field 'page_5'", Button.class);
    page5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The LinearLayout around the current page is itself clickable and is treated like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.page_ll_current, "field 'page_ll_current' and method 'onClick'");
    target.page_ll_current = Utils.castView(view, R.id.page_ll_current, "field 'page_ll_current'", LinearLayout.class);
    pageLlCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field name and id differ here, so this line is where the two are matched; tv_start_time,
    // tv_end_time and tableHead below are likewise bound to ids with other names.
    target.radioGroup_select_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_group, "field 'radioGroup_select_time'", RadioGroup.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_operate_time = Utils.findRequiredViewAsType(source, R.id.iv_operate_time, "field 'iv_operate_time'", ImageView.class);
    target.iv_operate_type = Utils.findRequiredViewAsType(source, R.id.iv_operate_type, "field 'iv_operate_type'", ImageView.class);
    target.tv_operate_type = Utils.findRequiredViewAsType(source, R.id.tv_operate_type, "field 'tv_operate_type'", TextView.class);
    target.tv_operate_time = Utils.findRequiredViewAsType(source, R.id.tv_operate_time, "field 'tv_operate_time'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_tv_end_time, "field 'tv_end_time'", TextView.class);
    // log_menu is both a field and a click source, so it takes the two-step form of lookup, cast
    // and listener.
    view = Utils.findRequiredView(source, R.id.log_menu, "field 'log_menu' and method 'onClick'");
    target.log_menu = Utils.castView(view, R.id.log_menu, "field 'log_menu'", LinearLayout.class);
    logMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // list_table is a RecyclerView while listview further down is a ListView; the class passed to
    // each call must match the layout's widget.
    target.list_table = Utils.findRequiredViewAsType(source, R.id.list_table, "field 'list_table'", RecyclerView.class);
    target.ll_layout_time = Utils.findRequiredViewAsType(source, R.id.ll_layout_time, "field 'll_layout_time'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.tableHead = Utils.findRequiredViewAsType(source, R.id.historyhead, "field 'tableHead'", RelativeLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.ll_data_lay = Utils.findRequiredViewAsType(source, R.id.ll_data_lay, "field 'll_data_lay'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // The description names only the handler, so the error for a missing head_left mentions no
    // field, and nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operate_type, "method 'onClick'");
    rlOperateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operate_time, "method 'onClick'");
    rlOperateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_select_commit, "method 'onClick'");
    btSelectCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_select_renew, "method 'onClick'");
    btSelectRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_history_lin_start_time, "method 'onClick'");
    fragmentHistoryLinStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_history_lin_end_time, "method 'onClick'");
    fragmentHistoryLinEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_refresh is the last binding; a new clickable id needs a lookup, a kept View field and a
    // listener here plus the matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    btRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding: it clears the activity's view fields first and then removes
   * and drops each kept listener view, leaving this object with no references.
   */
  @Override
  public void unbind() {
    // The field is read into a local before being nulled, because the clearing below still needs
    // the activity.
    OperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means a second call fails at the check above
    // even if this call throws partway.
    this.target = null;

    // This list has to match every activity field the constructor assigned; a field left out would
    // keep pointing at a view after unbind.
    target.page_ll_sub = null;
    target.page_previouspage = null;
    target.page_lastpage = null;
    target.page_current = null;
    target.page_nextpage = null;
    target.page_current_copy = null;
    target.page_firstpage = null;
    target.page_edit = null;
    target.page_go_btn = null;
    target.page_1 = null;
    target.page_2 = null;
    target.page_3 = null;
    target.page_4 = null;
    target.page_5 = null;
    target.page_ll_current = null;
    target.radioGroup_select_time = null;
    target.tv_title = null;
    target.iv_operate_time = null;
    target.iv_operate_type = null;
    target.tv_operate_type = null;
    target.tv_operate_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.log_menu = null;
    target.list_table = null;
    target.ll_layout_time = null;
    target.not_net_lay = null;
    target.tableHead = null;
    target.prompt_nodata = null;
    target.ll_data_lay = null;
    target.progressbar = null;
    target.listview = null;
    target.tmpid_ll_head = null;
    target.tv_no_data_show = null;
    target.iv_empty = null;

    // Removing the listener breaks the path from the view to the activity held by the captured
    // target; nulling the field then drops this binding's own reference.
    pageLlSubView.setOnClickListener(null);
    pageLlSubView = null;
    pagePreviouspageView.setOnClickListener(null);
    pagePreviouspageView = null;
    pageLastpageView.setOnClickListener(null);
    pageLastpageView = null;
    pageNextpageView.setOnClickListener(null);
    pageNextpageView = null;
    pageFirstpageView.setOnClickListener(null);
    pageFirstpageView = null;
    pageGoBtnView.setOnClickListener(null);
    pageGoBtnView = null;
    page1View.setOnClickListener(null);
    page1View = null;
    page2View.setOnClickListener(null);
    page2View = null;
    page3View.setOnClickListener(null);
    page3View = null;
    page4View.setOnClickListener(null);
    page4View = null;
    page5View.setOnClickListener(null);
    page5View = null;
    pageLlCurrentView.setOnClickListener(null);
    pageLlCurrentView = null;
    logMenuView.setOnClickListener(null);
    logMenuView = null;
    // headLeftView and the fields after it are the only references to click-only views, so this is
    // the only place their listeners are removed.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    rlOperateTypeView.setOnClickListener(null);
    rlOperateTypeView = null;
    rlOperateTimeView.setOnClickListener(null);
    rlOperateTimeView = null;
    btSelectCommitView.setOnClickListener(null);
    btSelectCommitView = null;
    btSelectRenewView.setOnClickListener(null);
    btSelectRenewView = null;
    fragmentHistoryLinStartTimeView.setOnClickListener(null);
    fragmentHistoryLinStartTimeView = null;
    fragmentHistoryLinEndTimeView.setOnClickListener(null);
    fragmentHistoryLinEndTimeView = null;
    // Ends in the same order as the constructor, which makes it easy to check that each kept view
    // gets its pair of lines.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
