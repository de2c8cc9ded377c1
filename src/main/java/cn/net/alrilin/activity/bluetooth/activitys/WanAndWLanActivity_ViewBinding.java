/*
 * Connects the activity's view fields and its two click targets to the views in a layout, and
 * undoes this on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view by id, casts it to the field's type, and wires
 * head_left and bt_confirm to the activity's onClick. unbind nulls every field, detaches both
 * listeners, and may run only once.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class WanAndWLanActivity_ViewBinding implements Unbinder {
  private WanAndWLanActivity target;

  private View headLeftView;
  private View btConfirmView;

  /**
   * Needs the content view to be set already, because every lookup searches the decor view.
   */
  public WanAndWLanActivity_ViewBinding(WanAndWLanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws when an id is missing from source or its view has a
   * different type; the quoted field name goes into that error message.
   */
  public WanAndWLanActivity_ViewBinding(final WanAndWLanActivity target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.tv_net_method = Utils.findRequiredViewAsType(source, R.id.tv_net_method, "field 'tv_net_method'", TextView.class);
    target.tv_notice_lable1 = Utils.findRequiredViewAsType(source, R.id.tv_notice_lable1, "field 'tv_notice_lable1'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ll_custom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'll_custom'", LinearLayout.class);
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    target.tv_auto_ip = Utils.findRequiredViewAsType(source, R.id.tv_auto_ip, "field 'tv_auto_ip'", TextView.class);
    target.tv_auto_subnet = Utils.findRequiredViewAsType(source, R.id.tv_auto_subnet, "field 'tv_auto_subnet'", TextView.class);
    target.tv_auto_gateway = Utils.findRequiredViewAsType(source, R.id.tv_auto_gateway, "field 'tv_auto_gateway'", TextView.class);
    target.tv_auto_first_dns = Utils.findRequiredViewAsType(source, R.id.tv_auto_first_dns, "field 'tv_auto_first_dns'", TextView.class);
    target.tv_auto_backup_dns = Utils.findRequiredViewAsType(source, R.id.tv_auto_backup_dns, "field 'tv_auto_backup_dns'", TextView.class);
    target.rb_custom = Utils.findRequiredViewAsType(source, R.id.rb_custom, "field 'rb_custom'", RadioButton.class);
    target.rb_auto = Utils.findRequiredViewAsType(source, R.id.rb_auto, "field 'rb_auto'", RadioButton.class);
    target.et_custom_ip = Utils.findRequiredViewAsType(source, R.id.et_custom_ip, "field 'et_custom_ip'", EditText.class);
    target.et_custom_subnet = Utils.findRequiredViewAsType(source, R.id.et_custom_subnet, "field 'et_custom_subnet'", EditText.class);
    target.et_custom_default_gateway = Utils.findRequiredViewAsType(source, R.id.et_custom_default_gateway, "field 'et_custom_default_gateway'", EditText.class);
    target.et_custom_first_dns = Utils.findRequiredViewAsType(source, R.id.et_custom_first_dns, "field 'et_custom_first_dns'", EditText.class);
    target.et_custom_backup_dns = Utils.findRequiredViewAsType(source, R.id.et_custom_backup_dns, "field 'et_custom_backup_dns'", EditText.class);
    View view;
    // head_left and bt_confirm are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and both buttons route to the same onClick.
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
    WanAndWLanActivity target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding no longer holds the activity even though the fields
    // are cleared through the local copy.
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.tv_sn = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.tv_net_method = null;
    target.tv_notice_lable1 = null;
    target.radioGroup = null;
    target.ll_custom = null;
    target.ll_auto = null;
    target.tv_auto_ip = null;
    target.tv_auto_subnet = null;
    target.tv_auto_gateway = null;
    target.tv_auto_first_dns = null;
    target.tv_auto_backup_dns = null;
    target.rb_custom = null;
    target.rb_auto = null;
    target.et_custom_ip = null;
    target.et_custom_subnet = null;
    target.et_custom_default_gateway = null;
    target.et_custom_first_dns = null;
    target.et_custom_backup_dns = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
