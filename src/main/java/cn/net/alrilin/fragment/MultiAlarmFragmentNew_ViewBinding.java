/*
 * Binds the alarm-list fragment's views from an inflated layout into the fragment's fields, and
 * sends clicks on ten of them to the fragment's single onClick(View) method. The constructor does
 * every lookup at once against the source view, so that layout must already exist when it runs.
 * Any missing or wrongly typed view stops the constructor with ButterKnife's
 * IllegalStateException, naming the field. Each clickable view is also kept in a private field
 * here. That lets unbind, called once when the fragment's view goes away, detach every listener
 * and drop the references held in both directions.
 */
package cn.net.alrilin.fragment;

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

public class MultiAlarmFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null here marks the binding as already
   * released.
   */
  private MultiAlarmFragmentNew target;

  /**
   * Holds the back button as a plain View only so unbind can remove its click listener; the other
   * nine view fields below do the same for their own views.
   */
  private View view7f080086;

  private View view7f080304;

  private View view7f080526;

  private View view7f080524;

  private View view7f080525;

  private View view7f080081;

  private View view7f0803bd;

  private View view7f080337;

  private View view7f080082;

  private View view7f080523;

  /**
   * target is final because each anonymous listener captures it, so the views keep the fragment
   * reachable until unbind replaces their listeners with null.
   */
  public MultiAlarmFragmentNew_ViewBinding(final MultiAlarmFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it. If the view is absent or
    // of another class, it throws IllegalStateException with the quoted description, so a layout
    // change fails here rather than as a later NullPointerException.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.bt_refresh = Utils.findRequiredViewAsType(source, R.id.bt_refresh, "field 'bt_refresh'", Button.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    target.ll_alaram_selecter = Utils.findRequiredViewAsType(source, R.id.ll_alaram_selecter, "field 'll_alaram_selecter'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // A view that is both a field and a click source is fetched untyped first and then cast for
    // the field, so the same reference can also be stored in view7f080086 for unbind. Reusing the
    // local view is harmless because each listener gets its view as p0.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
    view7f080086 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a quick double tap on the back button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so the View passed here is the only
        // thing that tells the fragment which of the ten controls was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_menu, "field 'll_alarm_menu' and method 'onClick'");
    target.ll_alarm_menu = Utils.castView(view, R.id.ll_alarm_menu, "field 'll_alarm_menu'", LinearLayout.class);
    view7f080304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_alarm_layout_time = Utils.findRequiredViewAsType(source, R.id.ll_alarm_layout_time, "field 'll_alarm_layout_time'", LinearLayout.class);
    target.ll_select_submit = Utils.findRequiredViewAsType(source, R.id.ll_select_submit, "field 'll_select_submit'", LinearLayout.class);
    target.recycler_alarm_menu = Utils.findRequiredViewAsType(source, R.id.recycler_alarm_menu, "field 'recycler_alarm_menu'", RecyclerView.class);
    target.tv_alarm_state = Utils.findRequiredViewAsType(source, R.id.tv_alarm_state, "field 'tv_alarm_state'", TextView.class);
    target.tv_alarm_state_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_state_iv, "field 'tv_alarm_state_iv'", ImageView.class);
    target.tv_alarm_type = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tv_alarm_type'", TextView.class);
    target.tv_alarm_type_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type_iv, "field 'tv_alarm_type_iv'", ImageView.class);
    target.tv_alarm_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tv_alarm_time'", TextView.class);
    target.tv_alarm_time_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_iv, "field 'tv_alarm_time_iv'", ImageView.class);
    target.tv_alarm_level = Utils.findRequiredViewAsType(source, R.id.tv_alarm_level, "field 'tv_alarm_level'", TextView.class);
    target.tv_alarm_level_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_level_iv, "field 'tv_alarm_level_iv'", ImageView.class);
    target.rg_alarm = Utils.findRequiredViewAsType(source, R.id.rg_alarm, "field 'rg_alarm'", RadioGroup.class);
    target.tv_alarm_start_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_start_time, "field 'tv_alarm_start_time'", TextView.class);
    target.tv_alarm_end_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_end_time, "field 'tv_alarm_end_time'", TextView.class);
    // From here on, views are looked up only to attach listeners and are never stored in fragment
    // fields, so the fragment sees them only as the View given to onClick.
    view = Utils.findRequiredView(source, R.id.rl_alarm_type, "method 'onClick'");
    view7f080526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_state, "method 'onClick'");
    view7f080524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_time, "method 'onClick'");
    view7f080525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_alaram_reset, "method 'onClick'");
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view7f0803bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view7f080337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_alarm_commit, "method 'onClick'");
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_level, "method 'onClick'");
    view7f080523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because this.target is nulled before anything else is released.
   */
  @Override
  public void unbind() {
    MultiAlarmFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be collected; after this, these fields
    // read null until a new binding is made.
    target.swiperefreshlayout = null;
    target.bt_refresh = null;
    target.not_net_lay = null;
    target.listView = null;
    target.ll_alaram_selecter = null;
    target.prompt_nodata = null;
    target.progressbar = null;
    target.tv_no_data_show = null;
    target.iv_empty = null;
    target.bt_back = null;
    target.ll_alarm_menu = null;
    target.ll_alarm_layout_time = null;
    target.ll_select_submit = null;
    target.recycler_alarm_menu = null;
    target.tv_alarm_state = null;
    target.tv_alarm_state_iv = null;
    target.tv_alarm_type = null;
    target.tv_alarm_type_iv = null;
    target.tv_alarm_time = null;
    target.tv_alarm_time_iv = null;
    target.tv_alarm_level = null;
    target.tv_alarm_level_iv = null;
    target.rg_alarm = null;
    target.tv_alarm_start_time = null;
    target.tv_alarm_end_time = null;

    // Listeners are removed too, because each still captures the fragment through the constructor
    // parameter even after this.target and the fields are cleared.
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
    view7f080304.setOnClickListener(null);
    view7f080304 = null;
    view7f080526.setOnClickListener(null);
    view7f080526 = null;
    view7f080524.setOnClickListener(null);
    view7f080524 = null;
    view7f080525.setOnClickListener(null);
    view7f080525 = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
    view7f0803bd.setOnClickListener(null);
    view7f0803bd = null;
    view7f080337.setOnClickListener(null);
    view7f080337 = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f080523.setOnClickListener(null);
    view7f080523 = null;
  }
}
