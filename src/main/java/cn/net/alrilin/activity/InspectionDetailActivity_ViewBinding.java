/*
 * Connects InspectionDetailActivity's annotated fields to views in its layout and sends clicks
 * from five views to its onClick. The constructor finds each id under the given root, fails if a
 * required view is missing, and casts the view to the field's type. Views that also take clicks
 * are kept in private fields so unbind can remove their listeners. unbind works once: it clears
 * every bound field on the activity, removes the listeners, and throws on any later call.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.baidu.mapapi.map.MapView;

public class InspectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null from then on marks the bindings as released.
   */
  private InspectionDetailActivity target;

  /**
   * Each view that received a click listener is kept here so unbind can remove the listener later.
   */
  private View btBackView;

  private View ivInspectMapMarkView;

  private View tvEditInspectEquipView;

  private View headLeftView;

  private View btRefreshView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredView(source, R.id.prompt_nodata, "field 'prompt_nodata'");
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // bt_back is both a field and a click source. It is found once, cast for the field, and given
    // a debouncing listener that drops clicks in quick succession and forwards the rest to
    // onClick.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.tv_requip_title = Utils.findRequiredViewAsType(source, R.id.tv_requip_title, "field 'tv_requip_title'", TextView.class);
    target.tv_inspect_person_name = Utils.findRequiredViewAsType(source, R.id.tv_inspect_person_name, "field 'tv_inspect_person_name'", TextView.class);
    target.tv_inspect_time = Utils.findRequiredViewAsType(source, R.id.tv_inspect_time, "field 'tv_inspect_time'", TextView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_result_show = Utils.findRequiredViewAsType(source, R.id.tv_result_show, "field 'tv_result_show'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_inspect_equip_address = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_address, "field 'tv_inspect_equip_address'", TextView.class);
    target.rl_inspect_position = Utils.findRequiredViewAsType(source, R.id.rl_inspect_position, "field 'rl_inspect_position'", RelativeLayout.class);
    target.rl_inspect_imags = Utils.findRequiredViewAsType(source, R.id.rl_inspect_imags, "field 'rl_inspect_imags'", RelativeLayout.class);
    // The map-mark icon follows the same pattern, one lookup serving both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_inspect_map_mark, "field 'iv_inspect_map_mark' and method 'onClick'");
    target.iv_inspect_map_mark = Utils.castView(view, R.id.iv_inspect_map_mark, "field 'iv_inspect_map_mark'", ImageView.class);
    ivInspectMapMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_inspect_equip = Utils.findRequiredViewAsType(source, R.id.recycler_inspect_equip, "field 'recycler_inspect_equip'", RecyclerView.class);
    target.recyclerview_inspect_images = Utils.findRequiredViewAsType(source, R.id.recyclerview_inspect_images, "field 'recyclerview_inspect_images'", RecyclerView.class);
    target.mapview_inspect_equip = Utils.findRequiredViewAsType(source, R.id.mapview_inspect_equip, "field 'mapview_inspect_equip'", MapView.class);
    // The edit link is bound the same way; onClick still has to check that a record has loaded.
    view = Utils.findRequiredView(source, R.id.tv_edit_inspect_equip, "field 'tv_edit_inspect_equip' and method 'onClick'");
    target.tv_edit_inspect_equip = Utils.castView(view, R.id.tv_edit_inspect_equip, "field 'tv_edit_inspect_equip'", TextView.class);
    tvEditInspectEquipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_left has no field on the activity; only its listener is installed, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_refresh is bound the same way as head_left, listener only, and its clicks lead to
    // getData.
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
    InspectionDetailActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tmpid_ll_head = null;
    target.prompt_nodata = null;
    target.iv_empty = null;
    target.bt_back = null;
    target.tv_no_data_show = null;
    target.progressbar = null;
    target.not_net_lay = null;
    target.tv_requip_title = null;
    target.tv_inspect_person_name = null;
    target.tv_inspect_time = null;
    target.iv_result = null;
    target.tv_result_show = null;
    target.tv_explain = null;
    target.tv_inspect_equip_address = null;
    target.rl_inspect_position = null;
    target.rl_inspect_imags = null;
    target.iv_inspect_map_mark = null;
    target.recycler_inspect_equip = null;
    target.recyclerview_inspect_images = null;
    target.mapview_inspect_equip = null;
    target.tv_edit_inspect_equip = null;

    // Listeners are removed from the held views so later clicks no longer reach the activity, and
    // the held views are then released.
    btBackView.setOnClickListener(null);
    btBackView = null;
    ivInspectMapMarkView.setOnClickListener(null);
    ivInspectMapMarkView = null;
    tvEditInspectEquipView.setOnClickListener(null);
    tvEditInspectEquipView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
