/*
 * Connects twenty-three views of the network info layout to the fields of an EquNetInfoFragment,
 * and disconnects them, by implementing butterknife's Unbinder. The constructor fills every field
 * from the root view, and unbind later clears them; a second unbind then throws. Several fields
 * are named differently from their ids, so the lookup id, not the field name, decides which view a
 * field holds.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class EquNetInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run.
   */
  private EquNetInfoFragment target;

  @UiThread
  public EquNetInfoFragment_ViewBinding(EquNetInfoFragment target, View source) {
    this.target = target;

    // snCode, version, netMode, ccid, online, intensity and note come from activity_gateway_* ids,
    // and netOffline and linInfo come from lin_net_offline and lin_info. A missing id throws
    // IllegalStateException with the quoted field description.
    target.snCode = Utils.findRequiredViewAsType(source, R.id.activity_gateway_sn, "field 'snCode'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.activity_gateway_version, "field 'version'", TextView.class);
    target.netMode = Utils.findRequiredViewAsType(source, R.id.activity_gateway_net, "field 'netMode'", TextView.class);
    target.ccid = Utils.findRequiredViewAsType(source, R.id.activity_gateway_ccid, "field 'ccid'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.activity_gateway_online, "field 'online'", TextView.class);
    target.ll_equipment_model = Utils.findRequiredViewAsType(source, R.id.ll_equipment_model, "field 'll_equipment_model'", LinearLayout.class);
    target.intensity = Utils.findRequiredViewAsType(source, R.id.activity_gateway_intensity, "field 'intensity'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.activity_gateway_note, "field 'note'", TextView.class);
    target.netOffline = Utils.findRequiredViewAsType(source, R.id.lin_net_offline, "field 'netOffline'", RelativeLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.linInfo = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'linInfo'", LinearLayout.class);
    // not_net_lay and splite_vpn are declared as plain View, so they use findRequiredView with no
    // cast. The other lookups are checked against the class given and throw on a mismatch.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.ll_iccid = Utils.findRequiredViewAsType(source, R.id.ll_iccid, "field 'll_iccid'", LinearLayout.class);
    target.iv_net_type = Utils.findRequiredViewAsType(source, R.id.iv_net_type, "field 'iv_net_type'", ImageView.class);
    target.save_net_type = Utils.findRequiredViewAsType(source, R.id.save_net_type, "field 'save_net_type'", TextView.class);
    target.ll_save_flow = Utils.findRequiredViewAsType(source, R.id.ll_save_flow, "field 'll_save_flow'", LinearLayout.class);
    target.tv_equipment_model = Utils.findRequiredViewAsType(source, R.id.tv_equipment_model, "field 'tv_equipment_model'", TextView.class);
    target.tv_ccid_show = Utils.findRequiredViewAsType(source, R.id.tv_ccid_show, "field 'tv_ccid_show'", TextView.class);
    target.hardware_model = Utils.findRequiredViewAsType(source, R.id.hardware_model, "field 'hardware_model'", TextView.class);
    target.hardware_model_flag = Utils.findRequiredViewAsType(source, R.id.hardware_model_flag, "field 'hardware_model_flag'", TextView.class);
    target.tv_vpn_status = Utils.findRequiredViewAsType(source, R.id.tv_vpn_status, "field 'tv_vpn_status'", TextView.class);
    target.ll_vpn = Utils.findRequiredViewAsType(source, R.id.ll_vpn, "field 'll_vpn'", LinearLayout.class);
    target.splite_vpn = Utils.findRequiredView(source, R.id.splite_vpn, "field 'splite_vpn'");
  }

  @Override
  public void unbind() {
    EquNetInfoFragment target = this.target;
    // The stored reference is cleared before the fields, so any later call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled, so the fragment holds no views after unbind. A field
    // added to the constructor needs a matching line here.
    target.snCode = null;
    target.version = null;
    target.netMode = null;
    target.ccid = null;
    target.online = null;
    target.ll_equipment_model = null;
    target.intensity = null;
    target.note = null;
    target.netOffline = null;
    target.rl_empty = null;
    target.linInfo = null;
    target.not_net_lay = null;
    target.ll_iccid = null;
    target.iv_net_type = null;
    target.save_net_type = null;
    target.ll_save_flow = null;
    target.tv_equipment_model = null;
    target.tv_ccid_show = null;
    target.hardware_model = null;
    target.hardware_model_flag = null;
    target.tv_vpn_status = null;
    target.ll_vpn = null;
    target.splite_vpn = null;
  }
}
