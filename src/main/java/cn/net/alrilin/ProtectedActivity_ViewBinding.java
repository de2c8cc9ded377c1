/*
 * Fills ProtectedActivity's view fields from a source view and wires the header back button to
 * target.onClick. The one-argument constructor binds against the activity window's decor view.
 * unbind clears every field and the click listener, and it may run only once.
 */
package cn.net.alrilin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class ProtectedActivity_ViewBinding implements Unbinder {
  private ProtectedActivity target;

  private View headLeftView;

  public ProtectedActivity_ViewBinding(ProtectedActivity target) {
    // The decor view is used as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProtectedActivity_ViewBinding(final ProtectedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and the
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'head_left' and method 'onClick'");
    target.head_left = Utils.castView(view, R.id.head_left, "field 'head_left'", ImageButton.class);
    // Kept so that unbind can remove the listener later.
    headLeftView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.web_load = Utils.findRequiredViewAsType(source, R.id.web_load, "field 'web_load'", WebView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProtectedActivity target = this.target;
    // Clearing target marks the binder as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_left = null;
    target.head_title = null;
    target.web_load = null;
    target.tmpid_ll_head = null;

    // Removing the listener drops its reference to target, so the activity is not held through the
    // view.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
