/*
 * ButterKnife-style binder for MultiCurrentFlowPager. The constructor looks up two WebViews and
 * two LinearLayouts in the source view by id and assigns them to the pager's fields. unbind clears
 * them.
 */
package cn.net.alrilin.pager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.tencent.smtt.sdk.WebView;

/**
 * Binds the annotated views of MultiCurrentFlowPager and clears them again on unbind.
 */
public class MultiCurrentFlowPager_ViewBinding implements Unbinder {
  private MultiCurrentFlowPager target;

  public MultiCurrentFlowPager_ViewBinding(MultiCurrentFlowPager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change breaks binding immediately.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webview_temp = Utils.findRequiredViewAsType(source, R.id.webview_temp, "field 'webview_temp'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.ll_web_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_web_wrapper, "field 'll_web_wrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiCurrentFlowPager target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the pager's references to the views.
    target.webview = null;
    target.webview_temp = null;
    target.progressbar = null;
    target.ll_web_wrapper = null;
  }
}
