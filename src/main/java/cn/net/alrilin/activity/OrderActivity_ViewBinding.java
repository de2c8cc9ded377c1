/*
 * Does for OrderActivity what a ButterKnife binding does: the constructor resolves each id under
 * the root, casts it into an activity field, and for clickable ids also installs a debounced
 * listener forwarding to the single onClick and keeps the view for later. Here the display-only
 * fields from recycler_repair to iv_empty are bound before the first clickable view, so a missing
 * id among them fails before any listener exists. unbind reverses both steps once and throws on a
 * repeat call.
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

/**
 * Binds the annotated views and the click handler of OrderActivity and clears them again on
 * unbind.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses a null value to reject a second call.
   */
  private OrderActivity target;

  /**
   * Views that got a listener are kept so unbind can remove it; btBackView and llRepaireMenuView
   * also have activity fields, the rest are bound only for clicks.
   */
  private View btBackView;

  private View llRepaireMenuView;

  private View headLeftView;

  private View rlRepairTimeView;

  private View rlRepairStateView;

  private View btRefreshView;

  private View repaireSearchBtnView;

  private View llEndTimeView;

  private View llStartTimeView;

  private View btAlarmCommitView;

  private View btAlaramResetView;

  private View rlQueryAllView;

  /**
   * Roots the lookups at the decor view, so the content view must already be set or the first
   * required lookup throws.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it, which keeps the activity
   * reachable from those views until unbind.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // Each of these lookups throws if the id is missing or the view is of another class than the
    // one given, so the layout must provide a SwipeRefreshLayout, RecyclerViews and the rest under
    // exactly these ids.
    target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // Declared only once the first clickable view comes; it is scratch for the lookup-then-cast
    // steps.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
    btBackView = view;
    // bt_back's clicks go to the same onClick as every other view here, so the handler must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.rg_alarm = Utils.findRequiredViewAsType(source, R.id.rg_alarm, "field 'rg_alarm'", RadioGroup.class);
    target.tv_alarm_start_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_start_time, "field 'tv_alarm_start_time'", TextView.class);
    target.tv_alarm_end_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_end_time, "field 'tv_alarm_end_time'", TextView.class);
    target.recycler_repair_menu = Utils.findRequiredViewAsType(source, R.id.recycler_repair_menu, "field 'recycler_repair_menu'", RecyclerView.class);
    // ll_repaire_menu is a field and a click source at once, hence lookup, cast and listener in
    // three steps.
    view = Utils.findRequiredView(source, R.id.ll_repaire_menu, "field 'll_repaire_menu' and method 'onClick'");
    target.ll_repaire_menu = Utils.castView(view, R.id.ll_repaire_menu, "field 'll_repaire_menu'", LinearLayout.class);
    llRepaireMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_repaire_layout_time = Utils.findRequiredViewAsType(source, R.id.ll_repaire_layout_time, "field 'll_repaire_layout_time'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_repair_state = Utils.findRequiredViewAsType(source, R.id.tv_repair_state, "field 'tv_repair_state'", TextView.class);
    target.tv_alarm_time_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_iv, "field 'tv_alarm_time_iv'", ImageView.class);
    target.tv_repair_state_iv = Utils.findRequiredViewAsType(source, R.id.tv_repair_state_iv, "field 'tv_repair_state_iv'", ImageView.class);
    target.tv_repair_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tv_repair_time'", TextView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_query_all = Utils.findRequiredViewAsType(source, R.id.tv_query_all, "field 'tv_query_all'", TextView.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    // From here on the description names only the handler: these views get a listener but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_repair_state, "method 'onClick'");
    rlRepairStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    btRefreshView = view;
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
    // ll_end_time is bound before ll_start_time; the order does not matter, since each binding
    // only touches its own id.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    llEndTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_alarm_commit, "method 'onClick'");
    btAlarmCommitView = view;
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
    // rl_query_all is clickable while tv_query_all above is display-only; both are needed in the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_query_all, "method 'onClick'");
    rlQueryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity fields, then removes and drops each kept listener; the repeat-call check
   * comes first so nothing is touched twice.
   */
  @Override
  public void unbind() {
    // Local copy taken before target is nulled, as the clearing still needs the activity.
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list every field the constructor set on the activity; one left out keeps its view after
    // unbind.
    target.recycler_repair = null;
    target.swiperefreshlayout = null;
    target.progressbar = null;
    target.prompt_nodata = null;
    target.iv_empty = null;
    target.bt_back = null;
    target.not_net_lay = null;
    target.rg_alarm = null;
    target.tv_alarm_start_time = null;
    target.tv_alarm_end_time = null;
    target.recycler_repair_menu = null;
    target.ll_repaire_menu = null;
    target.ll_repaire_layout_time = null;
    target.tv_title = null;
    target.tv_repair_state = null;
    target.tv_alarm_time_iv = null;
    target.tv_repair_state_iv = null;
    target.tv_repair_time = null;
    target.tmpid_ll_head = null;
    target.tv_query_all = null;
    target.tv_no_data_show = null;

    // Removing each listener drops the captured activity from that view; nulling the field
    // releases this binding's own hold.
    btBackView.setOnClickListener(null);
    btBackView = null;
    llRepaireMenuView.setOnClickListener(null);
    llRepaireMenuView = null;
    // headLeftView and the kept views after it are the only references to the click-only views, so
    // their listeners can be removed nowhere else.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    rlRepairTimeView.setOnClickListener(null);
    rlRepairTimeView = null;
    rlRepairStateView.setOnClickListener(null);
    rlRepairStateView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
    repaireSearchBtnView.setOnClickListener(null);
    repaireSearchBtnView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    btAlarmCommitView.setOnClickListener(null);
    btAlarmCommitView = null;
    btAlaramResetView.setOnClickListener(null);
    btAlaramResetView = null;
    rlQueryAllView.setOnClickListener(null);
    rlQueryAllView = null;
  }
}
