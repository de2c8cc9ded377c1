/*
 * Connects the views of a layout to the matching fields of an EGFramgment, and later disconnects
 * them, by implementing butterknife's Unbinder. The constructor looks up each of the sixteen views
 * by resource id in the given root view and stores it in the fragment's field. unbind clears the
 * same sixteen fields and the stored fragment reference. The two calls pair up: construct once
 * when the view exists, then call unbind once when it is torn down.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class EGFramgment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private EGFramgment target;

  @UiThread
  public EGFramgment_ViewBinding(EGFramgment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the requested class, and the quoted description names the field. A layout missing any of
    // these ids therefore fails here, not later with a null field.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // The field name and the id differ here: recycler_equipment_search is filled from
    // R.id.recycler_equipment.
    target.recycler_equipment_search = Utils.findRequiredViewAsType(source, R.id.recycler_equipment, "field 'recycler_equipment_search'", RecyclerView.class);
    target.equ_select_group_online = Utils.findRequiredViewAsType(source, R.id.equ_select_group_online, "field 'equ_select_group_online'", RadioGroup.class);
    target.equ_select_group_alarm = Utils.findRequiredViewAsType(source, R.id.equ_select_group_alarm, "field 'equ_select_group_alarm'", RadioGroup.class);
    target.activity_equ_select_renew = Utils.findRequiredViewAsType(source, R.id.activity_equ_select_renew, "field 'activity_equ_select_renew'", TextView.class);
    target.activity_equ_select_commit = Utils.findRequiredViewAsType(source, R.id.activity_equ_select_commit, "field 'activity_equ_select_commit'", TextView.class);
    target.left_menu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'left_menu'", LinearLayout.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.bt_net_refresh = Utils.findRequiredViewAsType(source, R.id.bt_net_refresh, "field 'bt_net_refresh'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  public void unbind() {
    EGFramgment target = this.target;
    // The reference is read into a local and cleared before the fields are nulled, so every later
    // call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views, so any code that touches them
    // after unbind meets null. A field added to the constructor needs a matching line in this
    // list.
    target.drawer = null;
    target.swiperefreshlayout = null;
    target.recycler_equipment_search = null;
    target.equ_select_group_online = null;
    target.equ_select_group_alarm = null;
    target.activity_equ_select_renew = null;
    target.activity_equ_select_commit = null;
    target.left_menu = null;
    target.cl_empty_layout = null;
    target.rl_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.ll_no_net = null;
    target.bt_net_refresh = null;
    target.progressbar = null;
    target.tv_progress = null;
  }
}
