/*
 * Binds the map screen's views from a root view into a MapFragment's fields and clears them again
 * on unbind. It covers the same ids as the MapFragmentNew binding, plus a not_net_lay view that is
 * kept as a plain View with no cast. All lookups run in the constructor. unbind can run only once,
 * because it drops the fragment reference that a second call would need.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.baidu.mapapi.map.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if source has no view with that id, so
    // every id below must exist in the inflated layout.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.ll_infowindow = Utils.findRequiredViewAsType(source, R.id.ll_infowindow, "field 'll_infowindow'", LinearLayout.class);
    target.rl_infowindow = Utils.findRequiredViewAsType(source, R.id.rl_infowindow, "field 'rl_infowindow'", RelativeLayout.class);
    target.info_name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'info_name'", TextView.class);
    target.info_status = Utils.findRequiredViewAsType(source, R.id.info_status, "field 'info_status'", TextView.class);
    target.info_detail = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'info_detail'", TextView.class);
    target.info_address = Utils.findRequiredViewAsType(source, R.id.info_address, "field 'info_address'", TextView.class);
    target.info_close = Utils.findRequiredViewAsType(source, R.id.info_close, "field 'info_close'", ImageView.class);
    target.info_alarm = Utils.findRequiredViewAsType(source, R.id.info_alarm, "field 'info_alarm'", TextView.class);
    target.info_go = Utils.findRequiredViewAsType(source, R.id.info_go, "field 'info_go'", Button.class);
    target.info_alarm_btn = Utils.findRequiredViewAsType(source, R.id.info_alarm_btn, "field 'info_alarm_btn'", ImageView.class);
    target.map_refrash = Utils.findRequiredViewAsType(source, R.id.map_refrash, "field 'map_refrash'", ImageView.class);
    target.progressBar_map = Utils.findRequiredViewAsType(source, R.id.progressBar_map, "field 'progressBar_map'", LinearLayout.class);
    target.rel_map = Utils.findRequiredViewAsType(source, R.id.rel_map, "field 'rel_map'", RelativeLayout.class);
    target.rel_no_permission = Utils.findRequiredViewAsType(source, R.id.rel_no_permission, "field 'rel_no_permission'", RelativeLayout.class);
    // Unlike the lines above, this uses findRequiredView with no target class. The field receives
    // a plain View, and any layout type with this id is accepted.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, including not_net_lay at the end. Adding a
    // binding above means adding its clear here too.
    target.mMapView = null;
    target.ll_infowindow = null;
    target.rl_infowindow = null;
    target.info_name = null;
    target.info_status = null;
    target.info_detail = null;
    target.info_address = null;
    target.info_close = null;
    target.info_alarm = null;
    target.info_go = null;
    target.info_alarm_btn = null;
    target.map_refrash = null;
    target.progressBar_map = null;
    target.rel_map = null;
    target.rel_no_permission = null;
    target.not_net_lay = null;
  }
}
