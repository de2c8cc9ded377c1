/*
 * Connects AllEquipmentPager's @BindView fields and its onClick method to the views inside a given
 * root view. The constructor looks up each required view by id and stores it on the target. The
 * filter, add and search buttons also get click listeners that forward to target.onClick, and
 * those three views are kept here so unbind can detach them. unbind clears the target's view
 * fields and listeners, and may be called only once.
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

public class AllEquipmentPager_ViewBinding implements Unbinder {
  private AllEquipmentPager target;

  private View equSelectBtnView;

  private View imageBtnAddEquipmentView;

  private View equSearchBtnView;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * quoting the field description, so the layout must contain all eight ids.
   */
  public AllEquipmentPager_ViewBinding(final AllEquipmentPager target, View source) {
    this.target = target;

    target.ll_main_head = Utils.findRequiredViewAsType(source, R.id.ll_main_head, "field 'll_main_head'", LinearLayout.class);
    target.tab_equip = Utils.findRequiredViewAsType(source, R.id.tab_equip, "field 'tab_equip'", TabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewpager_equ = Utils.findRequiredViewAsType(source, R.id.viewpager_equ, "field 'viewpager_equ'", NoScrollPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.equ_select_btn, "field 'equ_select_btn' and method 'onClick'");
    target.equ_select_btn = Utils.castView(view, R.id.equ_select_btn, "field 'equ_select_btn'", ImageButton.class);
    equSelectBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order button is only bound to its field; it gets no click listener.
    target.equ_order_btn = Utils.findRequiredViewAsType(source, R.id.equ_order_btn, "field 'equ_order_btn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.image_btn_add_equipment, "field 'image_btn_add_equipment' and method 'onClick'");
    target.image_btn_add_equipment = Utils.castView(view, R.id.image_btn_add_equipment, "field 'image_btn_add_equipment'", ImageButton.class);
    imageBtnAddEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_search_btn, "field 'equ_search_btn' and method 'onClick'");
    target.equ_search_btn = Utils.castView(view, R.id.equ_search_btn, "field 'equ_search_btn'", ImageButton.class);
    equSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllEquipmentPager target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running on
    // fields that were already nulled.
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

    // Removing the listeners drops the references they hold to the pager.
    equSelectBtnView.setOnClickListener(null);
    equSelectBtnView = null;
    imageBtnAddEquipmentView.setOnClickListener(null);
    imageBtnAddEquipmentView = null;
    equSearchBtnView.setOnClickListener(null);
    equSearchBtnView = null;
  }
}
