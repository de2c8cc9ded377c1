/*
 * Looks up each view by id in the source view, casts it into the matching AddEquipActivity field,
 * and wires click handling on ten views to the activity's onClick. Views with only a click handler
 * are kept in private fields so unbind can detach their listeners. Views with both a field and a
 * handler are found once and stored in both places. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of AddEquipActivity and clears them again on
 * unbind.
 */
public class AddEquipActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private AddEquipActivity target;

  /**
   * These private view references exist only so unbind can remove click listeners. Each one is
   * assigned in the constructor.
   */
  private View etEquipmentTemplateView;

  private View ivChoiceView;

  private View ivGuanbiView;

  private View etEquipmentAddressView;

  private View ivHelpTemplateView;

  private View headLeftView;

  private View btAddRepairCommitView;

  private View ivEquipAddressView;

  private View ivChoiceTemplateView;

  private View llScanView;

  public AddEquipActivity_ViewBinding(AddEquipActivity target) {
    // The decor view covers the whole window, so ids are searched across the full layout the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipActivity_ViewBinding(final AddEquipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing.
    // castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.et_equipment_template, "field 'et_equipment_template' and method 'onClick'");
    target.et_equipment_template = Utils.castView(view, R.id.et_equipment_template, "field 'et_equipment_template'", TextView.class);
    etEquipmentTemplateView = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick forwards the view.
    // Every handler calls the same onClick, so that method must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.tv_equip_lable = Utils.findRequiredViewAsType(source, R.id.tv_equip_lable, "field 'tv_equip_lable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choice, "field 'iv_choice' and method 'onClick'");
    target.iv_choice = Utils.castView(view, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
    ivChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'iv_guanbi' and method 'onClick'");
    target.iv_guanbi = Utils.castView(view, R.id.iv_guanbi, "field 'iv_guanbi'", ImageView.class);
    ivGuanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_equip_note = Utils.findRequiredViewAsType(source, R.id.et_equip_note, "field 'et_equip_note'", EditText.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.et_equip_name = Utils.findRequiredViewAsType(source, R.id.et_equip_name, "field 'et_equip_name'", EditText.class);
    target.et_sn_code = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'et_sn_code'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_equipment_address, "field 'et_equipment_address' and method 'onClick'");
    target.et_equipment_address = Utils.castView(view, R.id.et_equipment_address, "field 'et_equipment_address'", TextView.class);
    etEquipmentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_template, "field 'iv_help_template' and method 'onClick'");
    target.iv_help_template = Utils.castView(view, R.id.iv_help_template, "field 'iv_help_template'", ImageView.class);
    ivHelpTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", LinearLayout.class);
    target.rl_async_layer2 = Utils.findRequiredViewAsType(source, R.id.rl_async_layer2, "field 'rl_async_layer2'", RelativeLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // head_left and the four views after it have no field on the activity, so only their click is
    // bound.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_repair_commit, "method 'onClick'");
    btAddRepairCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_equip_address, "method 'onClick'");
    ivEquipAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_template, "method 'onClick'");
    ivChoiceTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the clears below still reach the
    // activity.
    AddEquipActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields gets null, so none of it should run
    // after unbind.
    target.et_equipment_template = null;
    target.tv_equip_lable = null;
    target.iv_choice = null;
    target.iv_guanbi = null;
    target.et_equip_note = null;
    target.tmpid_ll_head = null;
    target.et_equip_name = null;
    target.et_sn_code = null;
    target.et_verification = null;
    target.et_equipment_address = null;
    target.iv_help_template = null;
    target.progressbar = null;
    target.progressbar2 = null;
    target.rl_async_layer2 = null;
    target.rg = null;

    // Listeners are removed as well as the references, because each anonymous handler captures
    // target and the views may outlive this binding.
    etEquipmentTemplateView.setOnClickListener(null);
    etEquipmentTemplateView = null;
    ivChoiceView.setOnClickListener(null);
    ivChoiceView = null;
    ivGuanbiView.setOnClickListener(null);
    ivGuanbiView = null;
    etEquipmentAddressView.setOnClickListener(null);
    etEquipmentAddressView = null;
    ivHelpTemplateView.setOnClickListener(null);
    ivHelpTemplateView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btAddRepairCommitView.setOnClickListener(null);
    btAddRepairCommitView = null;
    ivEquipAddressView.setOnClickListener(null);
    ivEquipAddressView = null;
    ivChoiceTemplateView.setOnClickListener(null);
    ivChoiceTemplateView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
