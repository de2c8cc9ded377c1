/*
 * Binds AllEquipmentNothingPager's header LinearLayout by id, throwing if it is absent, and clears
 * that field on unbind.
 */
package cn.net.alrilin.pager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class AllEquipmentNothingPager_ViewBinding implements Unbinder {
  private AllEquipmentNothingPager target;

  public AllEquipmentNothingPager_ViewBinding(AllEquipmentNothingPager target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllEquipmentNothingPager target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
  }
}
