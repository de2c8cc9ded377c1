/*
 * Fills the view fields of an OrderRepariFragment from an inflated layout, and clears them again.
 * The constructor finds twelve views by resource id under the source view and assigns each to the
 * matching field of the target. unbind then sets every one of those fields to null. Each binding
 * object can be unbound once.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.baidu.mapapi.map.MapView;

public class OrderRepariFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the binding as already cleared.
   */
  private OrderRepariFragment target;

  public OrderRepariFragment_ViewBinding(OrderRepariFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View. The typed lookups below also check the view's class.
    // Butter Knife throws with the quoted field name if an id is missing or has the wrong type.
    target.prompt_nodata = Utils.findRequiredView(source, R.id.prompt_nodata, "field 'prompt_nodata'");
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.scroll_repair_content = Utils.findRequiredViewAsType(source, R.id.scroll_repair_content, "field 'scroll_repair_content'", ScrollView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_repair_name = Utils.findRequiredViewAsType(source, R.id.tv_repair_name, "field 'tv_repair_name'", TextView.class);
    target.tv_repair_end_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_end_time, "field 'tv_repair_end_time'", TextView.class);
    target.tv_repair_content = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tv_repair_content'", TextView.class);
    target.rl_get_order_pic = Utils.findRequiredViewAsType(source, R.id.rl_get_order_pic, "field 'rl_get_order_pic'", RelativeLayout.class);
    target.recycler_images = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recycler_images'", RecyclerView.class);
    target.rl_get_order_position = Utils.findRequiredViewAsType(source, R.id.rl_get_order_position, "field 'rl_get_order_position'", RelativeLayout.class);
    target.tv_postion_address = Utils.findRequiredViewAsType(source, R.id.tv_postion_address, "field 'tv_postion_address'", TextView.class);
    target.map_postion = Utils.findRequiredViewAsType(source, R.id.map_postion, "field 'map_postion'", MapView.class);
  }

  @Override
  public void unbind() {
    OrderRepariFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call fails at the null check
    // above.
    this.target = null;

    // Nulling each field lets the fragment drop its references to views from a layout that is
    // being torn down.
    target.prompt_nodata = null;
    target.tv_no_data_show = null;
    target.scroll_repair_content = null;
    target.tv_order_id = null;
    target.tv_repair_name = null;
    target.tv_repair_end_time = null;
    target.tv_repair_content = null;
    target.rl_get_order_pic = null;
    target.recycler_images = null;
    target.rl_get_order_position = null;
    target.tv_postion_address = null;
    target.map_postion = null;
  }
}
