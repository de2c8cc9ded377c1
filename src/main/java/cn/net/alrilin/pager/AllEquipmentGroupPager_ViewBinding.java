/*
 * Connects AllEquipmentGroupPager to its inflated layout through ButterKnife. The constructor
 * looks up each required view by id and stores it in the pager's field. It gives each of the four
 * header buttons a DebouncingOnClickListener that forwards the click to the pager's onClick.
 * unbind reverses this once, clearing the fields and listeners.
 */
package cn.net.alrilin.pager;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;
import cn.net.alrilin.base.NoScrollPager;

import com.google.android.material.tabs.TabLayout;

public class AllEquipmentGroupPager_ViewBinding implements Unbinder {
  private AllEquipmentGroupPager target;

  /**
   * The four buttons are kept here so that unbind can detach their click listeners after the
   * pager's own fields have been nulled.
   */
  private View view7f080165;

  private View view7f080160;

  private View view7f080267;

  private View view7f080163;

  public AllEquipmentGroupPager_ViewBinding(final AllEquipmentGroupPager target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field in the description string if the id is absent or the
    // view has the wrong type.
    target.ll_main_head = Utils.findRequiredViewAsType(source, R.id.ll_main_head, "field 'll_main_head'", LinearLayout.class);
    target.tab_equip = Utils.findRequiredViewAsType(source, R.id.tab_equip, "field 'tab_equip'", TabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewpager_equ = Utils.findRequiredViewAsType(source, R.id.viewpager_equ, "field 'viewpager_equ'", NoScrollPager.class);
    view = Utils.findRequiredView(source, R.id.equ_select_btn, "field 'equ_select_btn' and method 'onClick'");
    target.equ_select_btn = Utils.castView(view, R.id.equ_select_btn, "field 'equ_select_btn'", ImageButton.class);
    view7f080165 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_order_btn, "field 'equ_order_btn' and method 'onClick'");
    target.equ_order_btn = Utils.castView(view, R.id.equ_order_btn, "field 'equ_order_btn'", ImageButton.class);
    view7f080160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_btn_add_equipment, "field 'image_btn_add_equipment' and method 'onClick'");
    target.image_btn_add_equipment = Utils.castView(view, R.id.image_btn_add_equipment, "field 'image_btn_add_equipment'", ImageButton.class);
    view7f080267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_search_btn, "field 'equ_search_btn' and method 'onClick'");
    target.equ_search_btn = Utils.castView(view, R.id.equ_search_btn, "field 'equ_search_btn'", ImageButton.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllEquipmentGroupPager target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main_head = null;
    target.tab_equip = null;
    target.tv_title = null;
    target.viewpager_equ = null;
    target.equ_select_btn = null;
    target.equ_order_btn = null;
    target.image_btn_add_equipment = null;
    target.equ_search_btn = null;

    // Removing the listeners means the buttons no longer hold the pager once it is unbound.
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f080267.setOnClickListener(null);
    view7f080267 = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
  }
}
