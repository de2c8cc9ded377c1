/*
 * Connects OrderDetailActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. It also attaches debounced click listeners to head_left and
 * bt_refresh that forward to onClick. The single-argument constructor searches the window's decor
 * view, and unbind reverses the work and may be called only once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;
import cn.net.alrilin.base.NoScrollPager;

import com.google.android.material.tabs.TabLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view7f080239;

  private View view7f080099;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in the message.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_test, "field 'tabLayout'", TabLayout.class);
    target.view_splite = Utils.findRequiredView(source, R.id.view_splite, "field 'view_splite'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollPager.class);
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    // The view is kept so that unbind can later remove its listener.
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    view7f080099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tabLayout = null;
    target.view_splite = null;
    target.viewPager = null;
    target.not_net_lay = null;
    target.progressbar = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
  }
}
