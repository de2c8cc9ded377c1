/*
 * ButterKnife-style binder for MultiEquipmentPagerNew. The constructor finds nineteen views in the
 * source view by id and casts them to their declared types: the equipment list, swipe refresh,
 * header, drawer with its filter menu and buttons, empty-state views, progress views and
 * no-network views. It assigns them to package-visible fields of the pager. unbind nulls those
 * same fields and detaches the target. unbind may run only once, after the constructor.
 */
package cn.net.alrilin.pager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views of MultiEquipmentPagerNew and clears them again on unbind.
 */
public class MultiEquipmentPagerNew_ViewBinding implements Unbinder {
  private MultiEquipmentPagerNew target;

  /**
   * The target is stored first so unbind can later find the pager whose fields it must clear.
   */
  public MultiEquipmentPagerNew_ViewBinding(MultiEquipmentPagerNew target, View source) {
    this.target = target;

    // The field recycler_equipment_search is bound to the layout id recycler_equipment; changing
    // either name means keeping the other in step.
    target.recycler_equipment_search = Utils.findRequiredViewAsType(source, R.id.recycler_equipment, "field 'recycler_equipment_search'", RecyclerView.class);
    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class. Binding therefore fails on the first mismatch rather than leaving a null field.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.ll_main_head = Utils.findRequiredViewAsType(source, R.id.ll_main_head, "field 'll_main_head'", LinearLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.equ_select_btn = Utils.findRequiredViewAsType(source, R.id.equ_select_btn, "field 'equ_select_btn'", ImageButton.class);
    target.equ_search_btn = Utils.findRequiredViewAsType(source, R.id.equ_search_btn, "field 'equ_search_btn'", ImageButton.class);
    target.left_menu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'left_menu'", LinearLayout.class);
    // The online and alarm filter groups are separate RadioGroups, so each keeps its own single
    // selection.
    target.equ_select_group_online = Utils.findRequiredViewAsType(source, R.id.equ_select_group_online, "field 'equ_select_group_online'", RadioGroup.class);
    target.equ_select_group_alarm = Utils.findRequiredViewAsType(source, R.id.equ_select_group_alarm, "field 'equ_select_group_alarm'", RadioGroup.class);
    target.activity_equ_select_renew = Utils.findRequiredViewAsType(source, R.id.activity_equ_select_renew, "field 'activity_equ_select_renew'", TextView.class);
    target.activity_equ_select_commit = Utils.findRequiredViewAsType(source, R.id.activity_equ_select_commit, "field 'activity_equ_select_commit'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // progressbar is a LinearLayout wrapper, not a ProgressBar; code that shows or hides it works
    // on the whole container.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.bt_net_refresh = Utils.findRequiredViewAsType(source, R.id.bt_net_refresh, "field 'bt_net_refresh'", Button.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the pager.
    MultiEquipmentPagerNew target = this.target;
    // A repeated unbind fails loudly, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must be
    // added to the other too.
    target.recycler_equipment_search = null;
    target.swiperefreshlayout = null;
    target.ll_main_head = null;
    target.drawer = null;
    target.equ_select_btn = null;
    target.equ_search_btn = null;
    target.left_menu = null;
    target.equ_select_group_online = null;
    target.equ_select_group_alarm = null;
    target.activity_equ_select_renew = null;
    target.activity_equ_select_commit = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.rl_empty = null;
    target.tv_progress = null;
    target.progressbar = null;
    target.bt_net_refresh = null;
    target.ll_no_net = null;
    target.cl_empty_layout = null;
  }
}
