/*
 * Binds OrderProgressFragment's layout into 59 of its fields by id and hooks eight clickable views
 * to the fragment's single onClick(View), then undoes both in unbind. Six of the clickable views
 * are also fragment fields; tv_get_order_now and ll_call_repair_from are click targets only. Each
 * clickable view is kept in a private field of the binding so unbind can detach its listener. The
 * constructor must finish before unbind can be used, and unbind may run only once.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of OrderProgressFragment and clears them again
 * on unbind.
 */
public class OrderProgressFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set in the constructor and cleared first in unbind; whether it is null
   * tells unbind whether the bindings are still live.
   */
  private OrderProgressFragment target;

  /**
   * Each of these eight fields holds one clickable view so unbind can call
   * setOnClickListener(null) on it; the fragment cannot see them.
   */
  private View ivSendPhoneView;

  private View ivGetOrderPhoneView;

  private View ivCreatePhoneView;

  private View llWritRepairContentView;

  private View llCompliteOrderView;

  private View ivEquipPositionView;

  private View tvGetOrderNowView;

  private View llCallRepairFromView;

  /**
   * target is final because every anonymous listener in this constructor captures it. A missing id
   * or a view of the wrong class throws from Utils and stops construction partway. Fields bound
   * before that point stay set on the fragment, listeners already attached stay attached, and no
   * binding object exists to undo them.
   */
  public OrderProgressFragment_ViewBinding(final OrderProgressFragment target, View source) {
    this.target = target;

    // The lookups do not depend on one another, so their order only decides which missing id is
    // reported first; each typed lookup checks the view against the class given as the last
    // argument.
    target.rl_state_one = Utils.findRequiredViewAsType(source, R.id.rl_state_one, "field 'rl_state_one'", RelativeLayout.class);
    target.rl_state_two = Utils.findRequiredViewAsType(source, R.id.rl_state_two, "field 'rl_state_two'", RelativeLayout.class);
    target.rl_state_three = Utils.findRequiredViewAsType(source, R.id.rl_state_three, "field 'rl_state_three'", RelativeLayout.class);
    target.rl_state_four = Utils.findRequiredViewAsType(source, R.id.rl_state_four, "field 'rl_state_four'", RelativeLayout.class);
    target.rl_state_one_error = Utils.findRequiredViewAsType(source, R.id.rl_state_one_error, "field 'rl_state_one_error'", RelativeLayout.class);
    target.rl_state_two_error = Utils.findRequiredViewAsType(source, R.id.rl_state_two_error, "field 'rl_state_two_error'", RelativeLayout.class);
    target.rl_send_order = Utils.findRequiredViewAsType(source, R.id.rl_send_order, "field 'rl_send_order'", LinearLayout.class);
    target.rl_get_order = Utils.findRequiredViewAsType(source, R.id.rl_get_order, "field 'rl_get_order'", LinearLayout.class);
    target.rl_finish_order = Utils.findRequiredViewAsType(source, R.id.rl_finish_order, "field 'rl_finish_order'", RelativeLayout.class);
    target.tv_handle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tv_handle'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_get_order = Utils.findRequiredViewAsType(source, R.id.tv_get_order, "field 'tv_get_order'", TextView.class);
    target.tv_finish_order = Utils.findRequiredViewAsType(source, R.id.tv_finish_order, "field 'tv_finish_order'", TextView.class);
    target.tv_handle_time = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tv_handle_time'", TextView.class);
    target.tv_repair_order_id = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_id, "field 'tv_repair_order_id'", TextView.class);
    target.tv_send_person = Utils.findRequiredViewAsType(source, R.id.tv_send_person, "field 'tv_send_person'", TextView.class);
    target.tv_send_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_send_person_phone, "field 'tv_send_person_phone'", TextView.class);
    // One untyped local is reused for every clickable view; each value is copied into its own
    // holder field before the next reassignment overwrites it.
    View view;
    // This view is both a field and a click target, so it is found once untyped and then cast; the
    // description names both uses, so a failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_send_phone, "field 'iv_send_phone' and method 'onClick'");
    // castView checks the class of the view already found, so a layout that puts a different
    // widget under this id fails here rather than at a later use.
    target.iv_send_phone = Utils.castView(view, R.id.iv_send_phone, "field 'iv_send_phone'", ImageView.class);
    ivSendPhoneView = view;
    // Every listener forwards the clicked view to the same target.onClick, so the fragment has to
    // tell the eight sources apart by their view ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_get_send_person = Utils.findRequiredViewAsType(source, R.id.tv_get_send_person, "field 'tv_get_send_person'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_get_person = Utils.findRequiredViewAsType(source, R.id.tv_get_person, "field 'tv_get_person'", TextView.class);
    target.tv_get_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_get_person_phone, "field 'tv_get_person_phone'", TextView.class);
    // Same find-then-cast pattern, for iv_get_order_phone.
    view = Utils.findRequiredView(source, R.id.iv_get_order_phone, "field 'iv_get_order_phone' and method 'onClick'");
    target.iv_get_order_phone = Utils.castView(view, R.id.iv_get_order_phone, "field 'iv_get_order_phone'", ImageView.class);
    ivGetOrderPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_get_time = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tv_get_time'", TextView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    target.tv_order_result = Utils.findRequiredViewAsType(source, R.id.tv_order_result, "field 'tv_order_result'", TextView.class);
    target.iv_error_finish = Utils.findRequiredViewAsType(source, R.id.iv_error_finish, "field 'iv_error_finish'", ImageView.class);
    target.tv_error_finis_label = Utils.findRequiredViewAsType(source, R.id.tv_error_finis_label, "field 'tv_error_finis_label'", TextView.class);
    target.tv_order_finish_person = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_person, "field 'tv_order_finish_person'", TextView.class);
    target.tv_order_finish_person_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_person_lable, "field 'tv_order_finish_person_lable'", TextView.class);
    target.tv_contact_content = Utils.findRequiredViewAsType(source, R.id.tv_contact_content, "field 'tv_contact_content'", TextView.class);
    target.rl_equip_name = Utils.findRequiredViewAsType(source, R.id.rl_equip_name, "field 'rl_equip_name'", RelativeLayout.class);
    target.rl_create = Utils.findRequiredViewAsType(source, R.id.rl_create, "field 'rl_create'", RelativeLayout.class);
    target.rl_quest_des = Utils.findRequiredViewAsType(source, R.id.rl_quest_des, "field 'rl_quest_des'", RelativeLayout.class);
    target.tv_repair_requestion_des = Utils.findRequiredViewAsType(source, R.id.tv_repair_requestion_des, "field 'tv_repair_requestion_des'", TextView.class);
    target.tv_repair_order_equip_name = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_equip_name, "field 'tv_repair_order_equip_name'", TextView.class);
    target.tv_repair_order_finder = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_finder, "field 'tv_repair_order_finder'", TextView.class);
    target.rl_create_phone = Utils.findRequiredViewAsType(source, R.id.rl_create_phone, "field 'rl_create_phone'", RelativeLayout.class);
    // Same pattern, for iv_create_phone.
    view = Utils.findRequiredView(source, R.id.iv_create_phone, "field 'iv_create_phone' and method 'onClick'");
    target.iv_create_phone = Utils.castView(view, R.id.iv_create_phone, "field 'iv_create_phone'", ImageView.class);
    ivCreatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_create_phone = Utils.findRequiredViewAsType(source, R.id.tv_create_phone, "field 'tv_create_phone'", TextView.class);
    // Bound as a RecyclerView; no layout manager or adapter is set here.
    target.recycler_images = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recycler_images'", RecyclerView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.tv_image_lable = Utils.findRequiredViewAsType(source, R.id.tv_image_lable, "field 'tv_image_lable'", TextView.class);
    target.rl_delay_view = Utils.findRequiredViewAsType(source, R.id.rl_delay_view, "field 'rl_delay_view'", RelativeLayout.class);
    target.tv_delay_time = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tv_delay_time'", TextView.class);
    target.ll_get_order = Utils.findRequiredViewAsType(source, R.id.ll_get_order, "field 'll_get_order'", LinearLayout.class);
    // The cast here checks for LinearLayout instead of ImageView, and the layout itself is the
    // click target.
    view = Utils.findRequiredView(source, R.id.ll_writ_repair_content, "field 'll_writ_repair_content' and method 'onClick'");
    target.ll_writ_repair_content = Utils.castView(view, R.id.ll_writ_repair_content, "field 'll_writ_repair_content'", LinearLayout.class);
    llWritRepairContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_inspect_des = Utils.findRequiredViewAsType(source, R.id.rl_inspect_des, "field 'rl_inspect_des'", RelativeLayout.class);
    target.rl_inspect = Utils.findRequiredViewAsType(source, R.id.rl_inspect, "field 'rl_inspect'", RelativeLayout.class);
    target.ll_inspect_time = Utils.findRequiredViewAsType(source, R.id.ll_inspect_time, "field 'll_inspect_time'", LinearLayout.class);
    target.tv_inspect_plan = Utils.findRequiredViewAsType(source, R.id.tv_inspect_plan, "field 'tv_inspect_plan'", TextView.class);
    target.tv_inspect_time = Utils.findRequiredViewAsType(source, R.id.tv_inspect_time, "field 'tv_inspect_time'", TextView.class);
    target.tv_inspect_des = Utils.findRequiredViewAsType(source, R.id.tv_inspect_des, "field 'tv_inspect_des'", TextView.class);
    // Same find-then-cast pattern, with the LinearLayout ll_complite_order as the click target.
    view = Utils.findRequiredView(source, R.id.ll_complite_order, "field 'll_complite_order' and method 'onClick'");
    target.ll_complite_order = Utils.castView(view, R.id.ll_complite_order, "field 'll_complite_order'", LinearLayout.class);
    llCompliteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a ScrollView, so the layout must use that exact class or a subclass of it under
    // this id.
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", ScrollView.class);
    target.get_order_phone_lay = Utils.findRequiredViewAsType(source, R.id.get_order_phone_lay, "field 'get_order_phone_lay'", LinearLayout.class);
    target.send_order_phone_lay = Utils.findRequiredViewAsType(source, R.id.send_order_phone_lay, "field 'send_order_phone_lay'", LinearLayout.class);
    target.tv_order_result_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_result_lable, "field 'tv_order_result_lable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_equip_position, "field 'iv_equip_position' and method 'onClick'");
    target.iv_equip_position = Utils.castView(view, R.id.iv_equip_position, "field 'iv_equip_position'", ImageView.class);
    ivEquipPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click target only: the description names no field, there is no castView, and the fragment
    // gets clicks from this view but no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_get_order_now, "method 'onClick'");
    tvGetOrderNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like tv_get_order_now, ll_call_repair_from is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_call_repair_from, "method 'onClick'");
    llCallRepairFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every view field so the fragment stops holding the old view tree, then detaches the
   * eight listeners.
   */
  @Override
  public void unbind() {
    OrderProgressFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding stops referring to the fragment from this
    // point on.
    this.target = null;

    // Each of the 59 fields set in the constructor is nulled here in the same order. A field added
    // to the constructor needs a matching line here, or the fragment keeps that view after its
    // tree is gone.
    target.rl_state_one = null;
    target.rl_state_two = null;
    target.rl_state_three = null;
    target.rl_state_four = null;
    target.rl_state_one_error = null;
    target.rl_state_two_error = null;
    target.rl_send_order = null;
    target.rl_get_order = null;
    target.rl_finish_order = null;
    target.tv_handle = null;
    target.tv_send = null;
    target.tv_get_order = null;
    target.tv_finish_order = null;
    target.tv_handle_time = null;
    target.tv_repair_order_id = null;
    target.tv_send_person = null;
    target.tv_send_person_phone = null;
    target.iv_send_phone = null;
    target.tv_get_send_person = null;
    target.tv_send_time = null;
    target.tv_get_person = null;
    target.tv_get_person_phone = null;
    target.iv_get_order_phone = null;
    target.tv_get_time = null;
    target.tv_finish_time = null;
    target.tv_order_result = null;
    target.iv_error_finish = null;
    target.tv_error_finis_label = null;
    target.tv_order_finish_person = null;
    target.tv_order_finish_person_lable = null;
    target.tv_contact_content = null;
    target.rl_equip_name = null;
    target.rl_create = null;
    target.rl_quest_des = null;
    target.tv_repair_requestion_des = null;
    target.tv_repair_order_equip_name = null;
    target.tv_repair_order_finder = null;
    target.rl_create_phone = null;
    target.iv_create_phone = null;
    target.tv_create_phone = null;
    target.recycler_images = null;
    target.rl_image = null;
    target.tv_image_lable = null;
    target.rl_delay_view = null;
    target.tv_delay_time = null;
    target.ll_get_order = null;
    target.ll_writ_repair_content = null;
    target.rl_inspect_des = null;
    target.rl_inspect = null;
    target.ll_inspect_time = null;
    target.tv_inspect_plan = null;
    target.tv_inspect_time = null;
    target.tv_inspect_des = null;
    target.ll_complite_order = null;
    target.scroll_content = null;
    target.get_order_phone_lay = null;
    target.send_order_phone_lay = null;
    target.tv_order_result_lable = null;
    target.iv_equip_position = null;

    // Removing each listener releases the anonymous class that captured the fragment; nulling the
    // holder afterwards lets the binding release the view as well.
    ivSendPhoneView.setOnClickListener(null);
    ivSendPhoneView = null;
    ivGetOrderPhoneView.setOnClickListener(null);
    ivGetOrderPhoneView = null;
    ivCreatePhoneView.setOnClickListener(null);
    ivCreatePhoneView = null;
    llWritRepairContentView.setOnClickListener(null);
    llWritRepairContentView = null;
    llCompliteOrderView.setOnClickListener(null);
    llCompliteOrderView = null;
    ivEquipPositionView.setOnClickListener(null);
    ivEquipPositionView = null;
    // tv_get_order_now and ll_call_repair_from were never fragment fields, so this is their only
    // cleanup.
    tvGetOrderNowView.setOnClickListener(null);
    tvGetOrderNowView = null;
    llCallRepairFromView.setOnClickListener(null);
    llCallRepairFromView = null;
  }
}
