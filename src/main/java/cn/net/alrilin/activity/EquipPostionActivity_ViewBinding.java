/*
 * Connects EquipPostionActivity's annotated view fields and its onClick handler to views found
 * under a root view, and undoes that link in unbind. The constructor fills every field, then puts
 * a debouncing listener on each of the two clickable views and keeps them, so unbind can remove
 * those listeners and clear the fields.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.baidu.mapapi.map.MapView;

public class EquipPostionActivity_ViewBinding implements Unbinder {
  private EquipPostionActivity target;

  private View view7f080239;

  private View view7f080346;

  public EquipPostionActivity_ViewBinding(EquipPostionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EquipPostionActivity_ViewBinding(final EquipPostionActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws an error naming the field described here.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.mapview_position = Utils.findRequiredViewAsType(source, R.id.mapview_position, "field 'mapview_position'", MapView.class);
    target.tv_inspect_equip_name = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_name, "field 'tv_inspect_equip_name'", TextView.class);
    target.tv_inspect_equip_address_show = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_address_show, "field 'tv_inspect_equip_address_show'", TextView.class);
    target.rl_get_way = Utils.findRequiredViewAsType(source, R.id.rl_get_way, "field 'rl_get_way'", RelativeLayout.class);
    target.tv_inspect_equip_name_lable = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_name_lable, "field 'tv_inspect_equip_name_lable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view7f080239 = view;
    // Taps are debounced and then passed to onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guid, "method 'onClick'");
    view7f080346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipPostionActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.mapview_position = null;
    target.tv_inspect_equip_name = null;
    target.tv_inspect_equip_address_show = null;
    target.rl_get_way = null;
    target.tv_inspect_equip_name_lable = null;

    // Removing the listeners drops their references to the activity after unbind.
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
  }
}
