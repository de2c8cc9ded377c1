/*
 * Connects twenty views of a layout to the fields of an EGGroupFramgment, and disconnects them
 * again, by implementing butterknife's Unbinder. Fifteen of the ids are the same ones
 * EGFramgment_ViewBinding binds. The other five are ll_group_click_lay, ll_go_eg_home, ll_go_back,
 * recycler_group_title and recycler_data. The constructor fills every field from the root view.
 * unbind must then be called once, and it clears the same twenty fields.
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

public class EGGroupFramgment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private EGGroupFramgment target;

  @UiThread
  public EGGroupFramgment_ViewBinding(EGGroupFramgment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws
    // IllegalStateException with the quoted field description. The layout must therefore contain
    // all twenty ids.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.equ_select_group_online = Utils.findRequiredViewAsType(source, R.id.equ_select_group_online, "field 'equ_select_group_online'", RadioGroup.class);
    target.equ_select_group_alarm = Utils.findRequiredViewAsType(source, R.id.equ_select_group_alarm, "field 'equ_select_group_alarm'", RadioGroup.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.bt_net_refresh = Utils.findRequiredViewAsType(source, R.id.bt_net_refresh, "field 'bt_net_refresh'", Button.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.activity_equ_select_renew = Utils.findRequiredViewAsType(source, R.id.activity_equ_select_renew, "field 'activity_equ_select_renew'", TextView.class);
    target.activity_equ_select_commit = Utils.findRequiredViewAsType(source, R.id.activity_equ_select_commit, "field 'activity_equ_select_commit'", TextView.class);
    // The five views from here onward, apart from left_menu and swiperefreshlayout, are the ones
    // EGFramgment_ViewBinding does not bind. In return, its recycler_equipment id is not looked up
    // in this class.
    target.ll_group_click_lay = Utils.findRequiredViewAsType(source, R.id.ll_group_click_lay, "field 'll_group_click_lay'", LinearLayout.class);
    target.ll_go_eg_home = Utils.findRequiredViewAsType(source, R.id.ll_go_eg_home, "field 'll_go_eg_home'", LinearLayout.class);
    target.ll_go_back = Utils.findRequiredViewAsType(source, R.id.ll_go_back, "field 'll_go_back'", LinearLayout.class);
    target.recycler_group_title = Utils.findRequiredViewAsType(source, R.id.recycler_group_title, "field 'recycler_group_title'", RecyclerView.class);
    target.left_menu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'left_menu'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recycler_data = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'recycler_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EGGroupFramgment target = this.target;
    // This throws on a second call because the reference is cleared just below, before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the order they were bound, so the fragment keeps no views after unbind.
    // Any field added to the constructor needs a matching line here.
    target.drawer = null;
    target.rl_empty = null;
    target.ll_no_net = null;
    target.progressbar = null;
    target.equ_select_group_online = null;
    target.equ_select_group_alarm = null;
    target.cl_empty_layout = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.bt_net_refresh = null;
    target.tv_progress = null;
    target.activity_equ_select_renew = null;
    target.activity_equ_select_commit = null;
    target.ll_group_click_lay = null;
    target.ll_go_eg_home = null;
    target.ll_go_back = null;
    target.recycler_group_title = null;
    target.left_menu = null;
    target.swiperefreshlayout = null;
    target.recycler_data = null;
  }
}
