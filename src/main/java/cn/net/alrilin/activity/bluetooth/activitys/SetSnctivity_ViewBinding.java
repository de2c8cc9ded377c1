/*
 * Connects SetSnctivity to its layout by looking up its five view fields and wiring both clickable
 * views to its onClick. unbind reverses this.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class SetSnctivity_ViewBinding implements Unbinder {
  private SetSnctivity target;

  private View headLeftView;
  private View btConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required-view lookups throw.
   */
  public SetSnctivity_ViewBinding(SetSnctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetSnctivity_ViewBinding(final SetSnctivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the error message
    // names the field.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.et_sn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'et_sn'", EditText.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.check_box_aynsc = Utils.findRequiredViewAsType(source, R.id.check_box_aynsc, "field 'check_box_aynsc'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // Both buttons reach onClick through DebouncingOnClickListener, which ignores a click arriving
    // immediately after another, so a fast double tap on confirm runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetSnctivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.et_sn = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.check_box_aynsc = null;

    // The listeners are removed before the view references are dropped, so the buttons stop
    // holding the activity through their listeners.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
