/*
 * Binds the repair-record activity's views into its fields and sends clicks from eleven views to
 * the activity's one onClick method. unbind undoes all of it. The two-argument constructor does
 * every lookup against a given root view, and the one-argument form passes the window's decor view
 * as that root. Views that only need a listener are held in fields of this class, so unbind can
 * detach each one later. A binding serves one target: after unbind it holds no target, and a
 * second unbind throws.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class RepairRecodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as "already unbound".
   */
  private RepairRecodeActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set on that
   * view.
   */
  private View llRepaireMenuView;
  private View btBackView;
  private View headLeftView;
  private View repaireSearchBtnView;
  private View rlQueryAllView;
  private View btAlaramResetView;
  private View rlRepairStateView;
  private View rlRepairTimeView;
  private View llStartTimeView;
  private View llEndTimeView;
  private View btAlarmCommitView;

  public RepairRecodeActivity_ViewBinding(RepairRecodeActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the
    // activity's full layout. The content view must already be set, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public RepairRecodeActivity_ViewBinding(final RepairRecodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error message.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    // ll_repaire_menu is both a field and a click target. It is looked up once, cast into the
    // field, and the same view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_repaire_menu, "field 'll_repaire_menu' and method 'onClick'");
    target.ll_repaire_menu = Utils.castView(view, R.id.ll_repaire_menu, "field 'll_repaire_menu'", LinearLayout.class);
    llRepaireMenuView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click from any such
    // listener has been handled. Rapid double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // head_left has no field on the activity. Only the listener is bound, so the view is held
    // solely in headLeftView.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_query_all, "method 'onClick'");
    rlQueryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_alaram_reset, "method 'onClick'");
    btAlaramResetView = view;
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
  }

  @Override
  public void unbind() {
    RepairRecodeActivity target = this.target;
    // A second unbind, or unbind after a failed construction that never set target, throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding is marked spent even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Code that reads these
    // fields after unbind gets null.
    target.swiperefreshlayout = null;
    target.tmpid_ll_head = null;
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
    target.tv_title = null;

    // Removing each listener breaks the path from the view to the anonymous listener, which
    // captures target. The view fields are then nulled too.
    llRepaireMenuView.setOnClickListener(null);
    llRepaireMenuView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    repaireSearchBtnView.setOnClickListener(null);
    repaireSearchBtnView = null;
    rlQueryAllView.setOnClickListener(null);
    rlQueryAllView = null;
    btAlaramResetView.setOnClickListener(null);
    btAlaramResetView = null;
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
  }
}
