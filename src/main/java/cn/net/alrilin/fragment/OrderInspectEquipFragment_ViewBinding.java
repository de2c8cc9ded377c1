/*
 * Connects OrderInspectEquipFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's fields, and sets listeners on three views that pass
 * clicks to the fragment's onClick. unbind undoes all of this exactly once; a second call throws
 * IllegalStateException.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.baidu.mapapi.map.MapView;

public class OrderInspectEquipFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderInspectEquipFragment target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View llCompleteOrderView;

  private View llCallRepairFromView;

  private View tvGetOrderNowView;

  public OrderInspectEquipFragment_ViewBinding(final OrderInspectEquipFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the message names the field.
    target.scroll_inspect_content = Utils.findRequiredViewAsType(source, R.id.scroll_inspect_content, "field 'scroll_inspect_content'", NestedScrollView.class);
    target.ll_get_order = Utils.findRequiredViewAsType(source, R.id.ll_get_order, "field 'll_get_order'", LinearLayout.class);
    // ll_complite_order is both a field and a click source, so it is looked up once, then cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ll_complite_order, "field 'll_complite_order' and method 'onClick'");
    target.ll_complite_order = Utils.castView(view, R.id.ll_complite_order, "field 'll_complite_order'", LinearLayout.class);
    llCompleteOrderView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled,
    // so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_finish_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'tv_finish_count'", TextView.class);
    target.recycler_inspect_equip = Utils.findRequiredViewAsType(source, R.id.recycler_inspect_equip, "field 'recycler_inspect_equip'", RecyclerView.class);
    target.map_insepect_equip = Utils.findRequiredViewAsType(source, R.id.map_insepect_equip, "field 'map_insepect_equip'", MapView.class);
    // This view and tv_get_order_now have no field in the fragment; they are held here only for
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_call_repair_from, "method 'onClick'");
    llCallRepairFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_order_now, "method 'onClick'");
    tvGetOrderNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInspectEquipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part way through still blocks a second
    // unbind.
    this.target = null;

    target.scroll_inspect_content = null;
    target.ll_get_order = null;
    target.ll_complite_order = null;
    target.tv_finish_count = null;
    target.recycler_inspect_equip = null;
    target.map_insepect_equip = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    llCompleteOrderView.setOnClickListener(null);
    llCompleteOrderView = null;
    llCallRepairFromView.setOnClickListener(null);
    llCallRepairFromView = null;
    tvGetOrderNowView.setOnClickListener(null);
    tvGetOrderNowView = null;
  }
}
