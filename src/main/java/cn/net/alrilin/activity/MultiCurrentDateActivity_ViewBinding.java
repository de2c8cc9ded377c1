/*
 * Finds views in the activity's layout by resource id and stores each one in a field of the
 * activity, then sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as the search root and hands off to the two-argument constructor, which
 * searches any given view tree. The binding keeps a reference to the activity until unbind runs.
 * unbind may run only once, and a second call throws. Each field assigned in the constructor is
 * cleared in unbind in the same order, so adding or removing a view means editing both lists.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;
import cn.net.alrilin.base.NoScrollPager;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object and later drop every
 * bound view through a single call.
 */
public class MultiCurrentDateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, where it becomes null; unbind checks it to
   * detect a repeated call.
   */
  private MultiCurrentDateActivity target;

  public MultiCurrentDateActivity_ViewBinding(MultiCurrentDateActivity target) {
    // The decor view is the root of the whole window, so lookups reach the content layout only if
    // the activity has already set its content view; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MultiCurrentDateActivity_ViewBinding(MultiCurrentDateActivity target, View source) {
    // Each lookup throws IllegalStateException if the id is absent from the source tree or the
    // view found is not of the given class; the quoted field name goes into that message. On a
    // failure, fields assigned by earlier lines stay set on the activity.
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_save_net = Utils.findRequiredViewAsType(source, R.id.tv_save_net, "field 'tv_save_net'", TextView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.head_left = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'head_left'", ImageButton.class);
    target.head_home = Utils.findRequiredViewAsType(source, R.id.head_home, "field 'head_home'", ImageButton.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageButton.class);
    // The resource id and the field differ in spelling, so the quoted string must follow the field
    // name, not the id, for error messages to point at the right member.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollPager.class);
    target.head_condition = Utils.findRequiredViewAsType(source, R.id.head_condition, "field 'head_condition'", LinearLayout.class);
    target.prompt_norule = Utils.findRequiredViewAsType(source, R.id.prompt_norule, "field 'prompt_norule'", TextView.class);
    target.cur_btn_historylist = Utils.findRequiredViewAsType(source, R.id.cur_btn_historylist, "field 'cur_btn_historylist'", Button.class);
    target.cur_btn_chart = Utils.findRequiredViewAsType(source, R.id.cur_btn_chart, "field 'cur_btn_chart'", Button.class);
    target.cur_btn_alarm = Utils.findRequiredViewAsType(source, R.id.cur_btn_alarm, "field 'cur_btn_alarm'", Button.class);
    target.cur_btn_equ_info = Utils.findRequiredViewAsType(source, R.id.cur_btn_equ_info, "field 'cur_btn_equ_info'", Button.class);
    target.cur_btn_repair = Utils.findRequiredViewAsType(source, R.id.cur_btn_repair, "field 'cur_btn_repair'", Button.class);
    target.cur_btn_inspection = Utils.findRequiredViewAsType(source, R.id.cur_btn_inspection, "field 'cur_btn_inspection'", Button.class);
    target.cur_btn_operate = Utils.findRequiredViewAsType(source, R.id.cur_btn_operate, "field 'cur_btn_operate'", Button.class);
    target.cur_btn_equip_repair = Utils.findRequiredViewAsType(source, R.id.cur_btn_equip_repair, "field 'cur_btn_equip_repair'", Button.class);
    target.cur_btn_exit = Utils.findRequiredViewAsType(source, R.id.cur_btn_exit, "field 'cur_btn_exit'", Button.class);
    target.cur_btn_equ_screen = Utils.findRequiredViewAsType(source, R.id.cur_btn_equ_screen, "field 'cur_btn_equ_screen'", Button.class);
    target.iv_close_not_line_lay = Utils.findRequiredViewAsType(source, R.id.iv_close_not_line_lay, "field 'iv_close_not_line_lay'", LinearLayout.class);
    target.tv_close_not_line_lay = Utils.findRequiredViewAsType(source, R.id.tv_close_not_line_lay, "field 'tv_close_not_line_lay'", TextView.class);
    target.ll_charge_card = Utils.findRequiredViewAsType(source, R.id.ll_charge_card, "field 'll_charge_card'", LinearLayout.class);
    target.tv_close_charge = Utils.findRequiredViewAsType(source, R.id.tv_close_charge, "field 'tv_close_charge'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    // Uses the untyped lookup, so the view is stored without a class check and any widget type at
    // this id is accepted.
    target.view_not_line_lay = Utils.findRequiredView(source, R.id.view_not_line_lay, "field 'view_not_line_lay'");
    target.cur_btn_equ_screen_port = Utils.findRequiredViewAsType(source, R.id.cur_btn_equ_screen_port, "field 'cur_btn_equ_screen_port'", Button.class);
    target.current_service = Utils.findRequiredViewAsType(source, R.id.current_service, "field 'current_service'", LinearLayout.class);
    target.ll_operate_list = Utils.findRequiredViewAsType(source, R.id.ll_operate_list, "field 'll_operate_list'", LinearLayout.class);
    target.tv_operate_lable = Utils.findRequiredViewAsType(source, R.id.tv_operate_lable, "field 'tv_operate_lable'", TextView.class);
    target.ll_operate_empty = Utils.findRequiredViewAsType(source, R.id.ll_operate_empty, "field 'll_operate_empty'", LinearLayout.class);
    target.cur_lin_info = Utils.findRequiredViewAsType(source, R.id.cur_lin_info, "field 'cur_lin_info'", LinearLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_async_layer = Utils.findRequiredViewAsType(source, R.id.rl_async_layer, "field 'rl_async_layer'", RelativeLayout.class);
    target.ll_is_onLine_lay = Utils.findRequiredViewAsType(source, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay'", LinearLayout.class);
    target.iv_error_icon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'iv_error_icon'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.check_box_aynsc = Utils.findRequiredViewAsType(source, R.id.check_box_aynsc, "field 'check_box_aynsc'", CheckBox.class);
    target.tv_error_info_show = Utils.findRequiredViewAsType(source, R.id.tv_error_info_show, "field 'tv_error_info_show'", TextView.class);
    target.check_box_notice = Utils.findRequiredViewAsType(source, R.id.check_box_notice, "field 'check_box_notice'", CheckBox.class);
  }

  /**
   * Releases the activity and every view reference this binding assigned, so the views can be
   * collected even while the activity object is still reachable.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the views are, while the activity
    // is still reachable for the nulling below.
    MultiCurrentDateActivity target = this.target;
    // Fails loudly on a repeated call instead of silently doing nothing, which exposes
    // double-unbind bugs in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code in the activity that reads these fields gets null, so callbacks that
    // run after unbind must check for it.
    target.tmpid_ll_head = null;
    target.tv_save_net = null;
    target.head_title = null;
    target.head_left = null;
    target.head_home = null;
    target.head_right = null;
    target.viewPager = null;
    target.head_condition = null;
    target.prompt_norule = null;
    target.cur_btn_historylist = null;
    target.cur_btn_chart = null;
    target.cur_btn_alarm = null;
    target.cur_btn_equ_info = null;
    target.cur_btn_repair = null;
    target.cur_btn_inspection = null;
    target.cur_btn_operate = null;
    target.cur_btn_equip_repair = null;
    target.cur_btn_exit = null;
    target.cur_btn_equ_screen = null;
    target.iv_close_not_line_lay = null;
    target.tv_close_not_line_lay = null;
    target.ll_charge_card = null;
    target.tv_close_charge = null;
    target.tv_charge = null;
    target.view_not_line_lay = null;
    target.cur_btn_equ_screen_port = null;
    target.current_service = null;
    target.ll_operate_list = null;
    target.tv_operate_lable = null;
    target.ll_operate_empty = null;
    target.cur_lin_info = null;
    target.rl_empty = null;
    target.rl_async_layer = null;
    target.ll_is_onLine_lay = null;
    target.iv_error_icon = null;
    target.tv_notice = null;
    target.check_box_aynsc = null;
    target.tv_error_info_show = null;
    // Last entry of the list that mirrors the constructor; a field added there but not here stays
    // set after unbind.
    target.check_box_notice = null;
  }
}
