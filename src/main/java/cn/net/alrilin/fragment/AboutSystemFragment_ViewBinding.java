/*
 * Wires AboutSystemFragment's seven view fields to the inflated layout and routes clicks on four
 * of them to onViewClick. The constructor finds each view by id and fails if it is absent or of
 * another type. For each clickable view it keeps the view in a field and attaches a debouncing
 * listener. unbind reverses both steps: it nulls the fragment's fields, then detaches and forgets
 * each listener.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class AboutSystemFragment_ViewBinding implements Unbinder {
  private AboutSystemFragment target;

  /**
   * Kept only so unbind can remove the listeners. The four fields pair with ll_user, ll_private,
   * btn_update and tv_filings, in that order.
   */
  private View view7f0803c7;

  private View view7f080394;

  private View view7f0800b0;

  private View view7f08067a;

  /**
   * target is final because each anonymous listener captures it, and those listeners call the
   * fragment directly rather than through this.target.
   */
  public AboutSystemFragment_ViewBinding(final AboutSystemFragment target, View source) {
    this.target = target;

    target.iv_version_notice = Utils.findRequiredViewAsType(source, R.id.iv_version_notice, "field 'iv_version_notice'", ImageView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onViewClick'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    view7f0803c7 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its next posted
    // task, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'll_private' and method 'onViewClick'");
    target.ll_private = Utils.castView(view, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    view7f080394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onViewClick'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", RelativeLayout.class);
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filings, "field 'tv_filings' and method 'onViewClick'");
    target.tv_filings = Utils.castView(view, R.id.tv_filings, "field 'tv_filings'", TextView.class);
    view7f08067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutSystemFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_version_notice = null;
    target.txt_version = null;
    target.tv_current_version = null;
    target.ll_user = null;
    target.ll_private = null;
    target.btn_update = null;
    target.tv_filings = null;

    // The listeners must be removed here because they hold the fragment captured at construction.
    // Without this, a later click would still reach the fragment after its fields were nulled.
    view7f0803c7.setOnClickListener(null);
    view7f0803c7 = null;
    view7f080394.setOnClickListener(null);
    view7f080394 = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f08067a.setOnClickListener(null);
    view7f08067a = null;
  }
}
