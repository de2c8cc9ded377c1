/*
 * Binds EndEquipInspectActivity's header, description box, progress layout and commit button into
 * its fields, and sends clicks on the commit button and the header back button to onClick. The two
 * clickable views are also kept here so unbind can detach their listeners after clearing the
 * fields.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class EndEquipInspectActivity_ViewBinding implements Unbinder {
  private EndEquipInspectActivity target;

  private View btAddRepairCommitView;

  private View headLeftView;

  public EndEquipInspectActivity_ViewBinding(EndEquipInspectActivity target) {
    // Uses the decor view as the search root, so this constructor must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public EndEquipInspectActivity_ViewBinding(final EndEquipInspectActivity target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.et_question_des = Utils.findRequiredViewAsType(source, R.id.et_question_des, "field 'et_question_des'", EditText.class);
    // A missing or wrongly typed id in end_equip_inspect throws here, naming the field in the
    // message.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    View view;
    // The commit button fills a field and also gets a listener, so it is looked up once and then
    // cast as a TextView.
    view = Utils.findRequiredView(source, R.id.bt_add_repair_commit, "field 'bt_add_repair_commit' and method 'onClick'");
    target.bt_add_repair_commit = Utils.castView(view, R.id.bt_add_repair_commit, "field 'bt_add_repair_commit'", TextView.class);
    btAddRepairCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_left has no field on this activity; it is only a click source that leads to finish.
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
    EndEquipInspectActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.et_question_des = null;
    target.progressbar = null;
    target.bt_add_repair_commit = null;

    // Detaching the listeners drops their captured activity reference along with the field
    // references cleared above.
    btAddRepairCommitView.setOnClickListener(null);
    btAddRepairCommitView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
