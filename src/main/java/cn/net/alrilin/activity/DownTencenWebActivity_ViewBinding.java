/*
 * Binds the header layout and the web view into DownTencenWebActivity's fields and routes header
 * back-button clicks to its onClick. unbind clears the fields and detaches that single listener.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.tencent.smtt.sdk.WebView;

public class DownTencenWebActivity_ViewBinding implements Unbinder {
  private DownTencenWebActivity target;

  private View headLeftView;

  public DownTencenWebActivity_ViewBinding(DownTencenWebActivity target) {
    // Searches the window's decor view, so it has to be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DownTencenWebActivity_ViewBinding(final DownTencenWebActivity target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.webview_test = Utils.findRequiredViewAsType(source, R.id.webview_test, "field 'webview_test'", WebView.class);
    View view;
    // head_left is used only as a click source, so the binding keeps the view itself to remove its
    // listener on unbind.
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
    DownTencenWebActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.webview_test = null;

    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
