/*
 * Looks up every widget MyRepairActivity needs from a root view, stores them in the activity's
 * fields, and sends clicks on twelve views to the activity's single onClick method. The
 * constructor does all the work in one pass. If a view is missing or has the wrong type, it stops
 * with an exception, so the layout must contain every listed id. Views that take clicks are also
 * kept in this object's own fields, so unbind can detach their listeners after clearing the
 * activity's fields. unbind may be called only once per binding.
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

public class MyRepairActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyRepairActivity target;

  /**
   * Click targets are held here because unbind must still reach them after the activity's fields
   * are cleared. Most of them (ten of twelve) have no field on the activity at all.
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

  private View btRefreshView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or the lookups fail.
   */
  public MyRepairActivity_ViewBinding(MyRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRepairActivity_ViewBinding(final MyRepairActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from the layout or the view is
    // not of the given class. The quoted text names the field in that error message.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    // Reused holder that captures each click target, so the same view can be cast into an activity
    // field where there is one and also receive a listener.
    View view;
    // The lookup and the cast are split so the raw View is kept for the listener. The cast to
    // LinearLayout is only needed for the activity field.
    target.ll_repaire_menu = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_repaire_menu, "field 'll_repaire_menu' and method 'onClick'"), R.id.ll_repaire_menu, "field 'll_repaire_menu'", LinearLayout.class);
    llRepaireMenuView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the reset it posts after the first click. A fast double tap therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners forward to the same onClick, which must tell them apart by the
        // view's id.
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
    // bt_back is typed as Button here, so the layout's view with this id must be a Button or a
    // subclass of it.
    target.bt_back = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'"), R.id.bt_back, "field 'bt_back'", Button.class);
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
    // head_left and the views after it have no activity field. They are found only to attach a
    // click listener, and their description string names only the method.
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
    // Copying target to a local and nulling the field first makes a second call fail with
    // IllegalStateException instead of working on already cleared views.
    MyRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views once the binding is
    // released.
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

    // Each anonymous listener captures the activity. Removing it stops the view from keeping the
    // activity reachable after unbind.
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
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
