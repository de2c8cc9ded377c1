/*
 * Abstract binding class holding final, NonNull references to four TextViews and a WebView, each
 * set once by the protected constructor and never reassigned.
 */
package cn.net.alrilin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

public abstract class FragmentMessageDetialBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChargeNow;

  @NonNull
  public final TextView tvMessageDetailInfo;

  @NonNull
  public final TextView tvMessageDetailTime;

  @NonNull
  public final TextView tvMessageDetailTitle;

  @NonNull
  public final WebView webShowContent;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the view arguments must come in
   * the same order as the fields they fill.
   */
  protected FragmentMessageDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChargeNow, TextView tvMessageDetailInfo, TextView tvMessageDetailTime,
      TextView tvMessageDetailTitle, WebView webShowContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChargeNow = tvChargeNow;
    this.tvMessageDetailInfo = tvMessageDetailInfo;
    this.tvMessageDetailTime = tvMessageDetailTime;
    this.tvMessageDetailTitle = tvMessageDetailTitle;
    this.webShowContent = webShowContent;
  }
}
