/*
 * Connects MyOrderActivity to its layout with ButterKnife. The constructor finds twenty-four views
 * by id and stores them into the activity's fields. It also attaches debouncing click listeners to
 * fifteen views, and all of them forward to the activity's single onClick(View). ll_repaire_menu
 * is the only view that is both a field and a click target; the other fourteen click views are
 * held only in this object so that unbind can detach them. The content view must be set before
 * construction, and unbind may run once, leaving every bound field null and every listener
 * removed.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind checks it to reject a repeated call.
   */
  private MyOrderActivity target;

  /**
   * The fifteen View fields here are written only in the constructor and read only in unbind. They
   * exist so the listener-bearing views can be reached again.
   */
  private View llRepaireMenuView;

  private View headLeftView;

  private View repaireSelectBtnView;

  private View repaireSearchBtnView;

  private View activityEquSelectRenewView;

  private View activityEquSelectCommitView;

  private View rlQueryAllView;

  private View rlRepairStateView;

  private View rlRepairTimeView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View btAlarmCommitView;

  private View btAlaramResetView;

  private View leftMenuView;

  private View btRefreshView;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches from the window's decor view, so the activity must have called setContentView
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the view tree or the
    // view is of another class. Every id bound here must therefore exist in the layout with the
    // declared type.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    // The drawer and the four radio groups are bound as plain fields. No listener is attached to
    // them here.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.equ_select_group_work_type = Utils.findRequiredViewAsType(source, R.id.equ_select_group_work_type, "field 'equ_select_group_work_type'", RadioGroup.class);
    target.work_select_group_frist = Utils.findRequiredViewAsType(source, R.id.work_select_group_frist, "field 'work_select_group_frist'", RadioGroup.class);
    target.work_select_group_two = Utils.findRequiredViewAsType(source, R.id.work_select_group_two, "field 'work_select_group_two'", RadioGroup.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // ll_repaire_menu is fetched untyped so the same instance can be cast into the field and also
    // kept in llRepaireMenuView for later unhooking.
    view = Utils.findRequiredView(source, R.id.ll_repaire_menu, "field 'll_repaire_menu' and method 'onClick'");
    target.ll_repaire_menu = Utils.castView(view, R.id.ll_repaire_menu, "field 'll_repaire_menu'", LinearLayout.class);
    llRepaireMenuView = view;
    // ButterKnife's debouncing listener ignores a click that lands before clicks are re-enabled on
    // the main thread, so a fast double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same onClick with the clicked view. Which view was tapped
        // is known only from the id of p0.
        target.onClick(p0);
      }
    });
    target.tv_repair_state = Utils.findRequiredViewAsType(source, R.id.tv_repair_state, "field 'tv_repair_state'", TextView.class);
    target.tv_repair_state_iv = Utils.findRequiredViewAsType(source, R.id.tv_repair_state_iv, "field 'tv_repair_state_iv'", ImageView.class);
    target.tv_repair_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tv_repair_time'", TextView.class);
    target.tv_alarm_time_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_iv, "field 'tv_alarm_time_iv'", ImageView.class);
    target.recycler_repair_menu = Utils.findRequiredViewAsType(source, R.id.recycler_repair_menu, "field 'recycler_repair_menu'", RecyclerView.class);
    target.ll_repaire_layout_time = Utils.findRequiredViewAsType(source, R.id.ll_repaire_layout_time, "field 'll_repaire_layout_time'", LinearLayout.class);
    target.tv_query_all = Utils.findRequiredViewAsType(source, R.id.tv_query_all, "field 'tv_query_all'", TextView.class);
    target.rg_alarm = Utils.findRequiredViewAsType(source, R.id.rg_alarm, "field 'rg_alarm'", RadioGroup.class);
    target.tv_alarm_start_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_start_time, "field 'tv_alarm_start_time'", TextView.class);
    target.tv_alarm_end_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_end_time, "field 'tv_alarm_end_time'", TextView.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // bt_back is bound only as a field. bt_refresh, bound further down, gets a listener and no
    // field.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", Button.class);
    target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    // From here on, views are bound only for clicks. The activity holds no field for them and sees
    // them only as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repaire_select_btn, "method 'onClick'");
    repaireSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repaire_search_btn, "method 'onClick'");
    repaireSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_equ_select_renew, "method 'onClick'");
    activityEquSelectRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_equ_select_commit, "method 'onClick'");
    activityEquSelectCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_query_all, rl_repair_state and rl_repair_time are bound only as click sources. The
    // tv_query_all, tv_repair_state and tv_repair_time views above are fields without listeners.
    view = Utils.findRequiredView(source, R.id.rl_query_all, "method 'onClick'");
    rlQueryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_state, "method 'onClick'");
    rlRepairStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_time, "method 'onClick'");
    rlRepairTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_start_time and ll_end_time are click sources with no field. The tv_alarm_start_time and
    // tv_alarm_end_time views bound above carry no listener.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_alarm_commit, "method 'onClick'");
    btAlarmCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id bt_alaram_reset must match the layout exactly. Changing its spelling on only one side
    // makes this lookup throw at construction.
    view = Utils.findRequiredView(source, R.id.bt_alaram_reset, "method 'onClick'");
    btAlaramResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer and left_menu are bound separately: drawer as a field only, left_menu as a click
    // source only.
    view = Utils.findRequiredView(source, R.id.left_menu, "method 'onClick'");
    leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike bt_back, bt_refresh has no activity field, so its only stored handle is
    // btRefreshView.
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    btRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second call fails here because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-four fields stops the activity from holding on to views after unbind.
    target.tmpid_ll_head = null;
    target.drawer = null;
    target.equ_select_group_work_type = null;
    target.work_select_group_frist = null;
    target.work_select_group_two = null;
    target.swiperefreshlayout = null;
    target.ll_repaire_menu = null;
    target.tv_repair_state = null;
    target.tv_repair_state_iv = null;
    target.tv_repair_time = null;
    target.tv_alarm_time_iv = null;
    target.recycler_repair_menu = null;
    target.ll_repaire_layout_time = null;
    target.tv_query_all = null;
    target.rg_alarm = null;
    target.tv_alarm_start_time = null;
    target.tv_alarm_end_time = null;
    target.prompt_nodata = null;
    target.tv_no_data_show = null;
    target.iv_empty = null;
    target.bt_back = null;
    target.recycler_repair = null;
    target.progressbar = null;
    target.not_net_lay = null;

    // Each listener captures target, so clearing it removes the views' reference back to the
    // activity. None of these calls can meet a null view, because the constructor either sets all
    // fifteen or throws before returning.
    llRepaireMenuView.setOnClickListener(null);
    llRepaireMenuView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    repaireSelectBtnView.setOnClickListener(null);
    repaireSelectBtnView = null;
    repaireSearchBtnView.setOnClickListener(null);
    repaireSearchBtnView = null;
    activityEquSelectRenewView.setOnClickListener(null);
    activityEquSelectRenewView = null;
    activityEquSelectCommitView.setOnClickListener(null);
    activityEquSelectCommitView = null;
    rlQueryAllView.setOnClickListener(null);
    rlQueryAllView = null;
    rlRepairStateView.setOnClickListener(null);
    rlRepairStateView = null;
    rlRepairTimeView.setOnClickListener(null);
    rlRepairTimeView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    btAlarmCommitView.setOnClickListener(null);
    btAlarmCommitView = null;
    btAlaramResetView.setOnClickListener(null);
    btAlaramResetView = null;
    leftMenuView.setOnClickListener(null);
    leftMenuView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
