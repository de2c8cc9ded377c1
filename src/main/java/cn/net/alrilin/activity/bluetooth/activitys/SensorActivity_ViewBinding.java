/*
 * Wires SensorActivity's views: the constructor looks up each annotated view in the given root,
 * stores it in the activity's matching field, and attaches a debouncing click listener that
 * forwards to target.onClick for the six clickable views. The six View fields keep those clickable
 * views so unbind can detach their listeners; unbind then clears every field it set and may be
 * called only once.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class SensorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SensorActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the five fields below.
   */
  private View view7f080239;

  private View view7f08008b;

  private View view7f0802c3;

  private View view7f080718;

  private View view7f0807a2;

  private View view7f0800b8;

  public SensorActivity_ViewBinding(SensorActivity target) {
    // Uses the window's decor view as the root, so every looked-up id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SensorActivity_ViewBinding(final SensorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type, so layout changes surface when the screen binds.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.ll_lower_threshold_type = Utils.findRequiredViewAsType(source, R.id.ll_lower_threshold_type, "field 'll_lower_threshold_type'", LinearLayout.class);
    target.et_press_upper = Utils.findRequiredViewAsType(source, R.id.et_press_upper, "field 'et_press_upper'", EditText.class);
    target.et_press_lower = Utils.findRequiredViewAsType(source, R.id.et_press_lower, "field 'et_press_lower'", EditText.class);
    target.et_press_upper_hysteresis = Utils.findRequiredViewAsType(source, R.id.et_press_upper_hysteresis, "field 'et_press_upper_hysteresis'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    // All six listeners call the same onClick, which tells them apart by view id; the debouncing
    // listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_unit, "method 'onClick'");
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qian_pa, "method 'onClick'");
    view7f080718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhao_pa, "method 'onClick'");
    view7f0807a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calibration, "method 'onClick'");
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SensorActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields and the listeners leaves this binder and the views
    // holding no references to each other or to the activity.
    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.ll_lower_threshold_type = null;
    target.et_press_upper = null;
    target.et_press_lower = null;
    target.et_press_upper_hysteresis = null;
    target.et_unit = null;

    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
    view7f080718.setOnClickListener(null);
    view7f080718 = null;
    view7f0807a2.setOnClickListener(null);
    view7f0807a2 = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
  }
}
