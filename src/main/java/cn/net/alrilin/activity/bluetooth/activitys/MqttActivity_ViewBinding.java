/*
 * Binds MqttActivity's nine view fields and sends clicks on head_left and bt_confirm to its
 * onClick, whose id switch handles both. Lookups run against a root view, which defaults to the
 * window's decor view. unbind nulls the fields and removes both listeners, and it can run only
 * once.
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

public class MqttActivity_ViewBinding implements Unbinder {
  private MqttActivity target;

  /**
   * Neither clickable view has a field in the activity, so these two fields are the only
   * references unbind can use to remove their listeners.
   */
  private View headLeftClickView;

  private View btConfirmClickView;

  public MqttActivity_ViewBinding(MqttActivity target) {
    // The layout must already be set on the activity, since all required ids are searched in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MqttActivity_ViewBinding(final MqttActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.et_ip_domain = Utils.findRequiredViewAsType(source, R.id.et_ip_domain, "field 'et_ip_domain'", EditText.class);
    target.et_port = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'et_port'", EditText.class);
    target.et_client_id = Utils.findRequiredViewAsType(source, R.id.et_client_id, "field 'et_client_id'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MqttActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.et_ip_domain = null;
    target.et_port = null;
    target.et_client_id = null;
    target.et_user_name = null;
    target.et_password = null;

    // The listeners hold the activity, so removing them ensures the views no longer reference it.
    headLeftClickView.setOnClickListener(null);
    headLeftClickView = null;
    btConfirmClickView.setOnClickListener(null);
    btConfirmClickView = null;
  }
}
