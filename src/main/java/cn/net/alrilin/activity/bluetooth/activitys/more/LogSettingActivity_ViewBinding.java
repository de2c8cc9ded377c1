/*
 * Connects LogSettingActivity's fields to views found by id and sends clicks on four views to its
 * onClick; unbind undoes all of it. The constructor that takes a source view does the work, and
 * the activity-only constructor passes the window's decor view as that source. Each clickable view
 * is kept in a field so that unbind can remove its listener. The target field doubles as a bound
 * marker, so a second unbind throws.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class LogSettingActivity_ViewBinding implements Unbinder {
  private LogSettingActivity target;

  /**
   * This field and the next three keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131231203;

  private View view2131231913;

  private View view2131231233;

  private View view2131231198;

  public LogSettingActivity_ViewBinding(LogSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogSettingActivity_ViewBinding(final LogSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // type. The quoted text names the field in that error.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_log_switch, "field 'iv_log_switch' and method 'onClick'");
    target.iv_log_switch = Utils.castView(view, R.id.iv_log_switch, "field 'iv_log_switch'", ImageView.class);
    view2131231203 = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'onClick'");
    target.bt_share = Utils.castView(view, R.id.bt_share, "field 'bt_share'", Button.class);
    view2131231913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_left and iv_clear have no field in the activity, so they are looked up only to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogSettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.iv_log_switch = null;
    target.tv_log = null;
    target.bt_share = null;

    // Listeners are removed so that the views keep no reference back to the activity after unbind.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231913.setOnClickListener(null);
    view2131231913 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
  }
}
