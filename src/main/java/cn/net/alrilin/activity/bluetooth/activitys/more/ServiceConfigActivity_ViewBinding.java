/*
 * Connects a ServiceConfigActivity to its layout through Butter Knife. The constructor looks up
 * six views into the activity's fields and gives three more views debounced click listeners, and
 * all three listeners forward to the activity's single onClick. unbind undoes this by nulling the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class ServiceConfigActivity_ViewBinding implements Unbinder {
  private ServiceConfigActivity target;

  /**
   * Kept only so that unbind can remove the listener; readView and writeView follow the same
   * pattern.
   */
  private View headLeftView;

  private View readView;

  private View writeView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ServiceConfigActivity_ViewBinding(ServiceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceConfigActivity_ViewBinding(final ServiceConfigActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, so a layout
    // mismatch shows up at bind time rather than as a later null field.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.et_service = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'et_service'", EditText.class);
    target.et_port = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'et_port'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // All three listeners call the same target.onClick, which must tell the clicks apart by the
    // view it receives; the debouncing wrapper drops clicks that arrive while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'onClick'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_writ, "method 'onClick'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceConfigActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.et_service = null;
    target.et_port = null;

    // Detaching the listeners lets go of the anonymous classes, which hold the target activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    readView.setOnClickListener(null);
    readView = null;
    writeView.setOnClickListener(null);
    writeView = null;
  }
}
