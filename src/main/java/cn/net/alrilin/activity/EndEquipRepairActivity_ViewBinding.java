/*
 * Binds EndEquipRepairActivity's header, equipment name and description fields, a count label, an
 * upload RecyclerView, a progress layout and a commit button into its fields. Clicks on the commit
 * button and the header back button go to the activity's onClick. unbind clears all seven fields
 * and removes both listeners. It may be called only once.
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

public class EndEquipRepairActivity_ViewBinding implements Unbinder {
  private EndEquipRepairActivity target;

  private View btAddRepairCommitView;

  private View headLeftView;

  public EndEquipRepairActivity_ViewBinding(EndEquipRepairActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EndEquipRepairActivity_ViewBinding(final EndEquipRepairActivity target, View source) {
    this.target = target;

    // Every lookup is required: if any of these ids is missing from the layout, or has a type
    // other than the one given, binding throws before the activity can use the fields.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.et_equip_name = Utils.findRequiredViewAsType(source, R.id.et_equip_name, "field 'et_equip_name'", EditText.class);
    target.et_question_des = Utils.findRequiredViewAsType(source, R.id.et_question_des, "field 'et_question_des'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The upload list is only bound here; its adapter and layout manager have to be set by the
    // activity.
    target.recycler_upload = Utils.findRequiredViewAsType(source, R.id.recycler_upload, "field 'recycler_upload'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    View view;
    // The same view object serves as the bt_add_repair_commit field and as the click source, so
    // removing the listener later reaches the same button.
    view = Utils.findRequiredView(source, R.id.bt_add_repair_commit, "field 'bt_add_repair_commit' and method 'onClick'");
    target.bt_add_repair_commit = Utils.castView(view, R.id.bt_add_repair_commit, "field 'bt_add_repair_commit'", TextView.class);
    btAddRepairCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_left is bound only for its click, which goes to the same onClick as the commit button.
    // The handler tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EndEquipRepairActivity target = this.target;
    // Once cleared, target stays null, so any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.et_equip_name = null;
    target.et_question_des = null;
    target.tv_count = null;
    target.recycler_upload = null;
    target.progressbar = null;
    target.bt_add_repair_commit = null;

    // Both listeners are removed after the fields are nulled, leaving no path from these views
    // back to the activity through the binding.
    btAddRepairCommitView.setOnClickListener(null);
    btAddRepairCommitView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
