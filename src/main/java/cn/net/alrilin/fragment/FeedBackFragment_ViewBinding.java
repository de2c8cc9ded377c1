/*
 * Fills FeedBackFragment's four view fields from a source layout, looking each one up by id and
 * casting it to its widget type, and sets them back to null in unbind. A missing required view
 * makes the lookup fail. A second unbind call throws because the target reference is cleared on
 * the first call.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
    this.target = target;

    target.feedback_content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedback_content'", EditText.class);
    target.feedback_prompt = Utils.findRequiredViewAsType(source, R.id.feedback_prompt, "field 'feedback_prompt'", TextView.class);
    target.feedback_type = Utils.findRequiredViewAsType(source, R.id.feedback_type, "field 'feedback_type'", RadioGroup.class);
    target.feedback_commit = Utils.findRequiredViewAsType(source, R.id.feedback_commit, "field 'feedback_commit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the check above.
    this.target = null;

    target.feedback_content = null;
    target.feedback_prompt = null;
    target.feedback_type = null;
    target.feedback_commit = null;
  }
}
