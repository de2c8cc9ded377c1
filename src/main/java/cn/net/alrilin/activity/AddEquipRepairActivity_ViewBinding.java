/*
 * Binds nine fields of AddEquipRepairActivity from the source view and sends clicks on
 * et_equip_name, bt_add_repair_commit, head_left and rl_select_equ to its onClick. The two views
 * with both a field and a handler are found once and cast, so the field and the listener refer to
 * the same view. unbind releases fields and listeners and may run only once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of AddEquipRepairActivity and clears them again
 * on unbind.
 */
public class AddEquipRepairActivity_ViewBinding implements Unbinder {
  private AddEquipRepairActivity target;

  private View etEquipNameView;

  private View btAddRepairCommitView;

  private View headLeftView;

  private View rlSelectEquView;

  public AddEquipRepairActivity_ViewBinding(AddEquipRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipRepairActivity_ViewBinding(final AddEquipRepairActivity target, View source) {
    this.target = target;

    // These three are bound before the local view variable is declared because they need no
    // listener.
    target.recycler_upload = Utils.findRequiredViewAsType(source, R.id.recycler_upload, "field 'recycler_upload'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_question_des = Utils.findRequiredViewAsType(source, R.id.et_question_des, "field 'et_question_des'", EditText.class);
    View view;
    // Clicks on this EditText also go to onClick, which receives the view and must branch on its
    // id.
    view = Utils.findRequiredView(source, R.id.et_equip_name, "field 'et_equip_name' and method 'onClick'");
    target.et_equip_name = Utils.castView(view, R.id.et_equip_name, "field 'et_equip_name'", EditText.class);
    etEquipNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_repair_commit, "field 'bt_add_repair_commit' and method 'onClick'");
    target.bt_add_repair_commit = Utils.castView(view, R.id.bt_add_repair_commit, "field 'bt_add_repair_commit'", TextView.class);
    btAddRepairCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_create_name = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tv_create_name'", TextView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    // Click-only views are held in private fields solely so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_equ, "method 'onClick'");
    rlSelectEquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is needed because this.target is nulled before the field clears below.
    AddEquipRepairActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_upload = null;
    target.tv_count = null;
    target.et_question_des = null;
    target.et_equip_name = null;
    target.bt_add_repair_commit = null;
    target.tv_create_name = null;
    target.tmpid_ll_head = null;
    target.et_input_phone = null;
    target.progressbar = null;

    // Each anonymous handler captures target, so removing the listeners drops those references to
    // the activity.
    etEquipNameView.setOnClickListener(null);
    etEquipNameView = null;
    btAddRepairCommitView.setOnClickListener(null);
    btAddRepairCommitView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    rlSelectEquView.setOnClickListener(null);
    rlSelectEquView = null;
  }
}
