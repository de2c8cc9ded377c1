/*
 * Binds the recycler and IP input of ConfigHostActivity and sends clicks on bt_next and Ib_more_ip
 * to its onClick. Neither button has a field on the activity, so the private references exist only
 * for unbind to clear their listeners. The one-argument constructor searches the window's decor
 * view.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of ConfigHostActivity and clears them again on
 * unbind.
 */
public class ConfigHostActivity_ViewBinding implements Unbinder {
  private ConfigHostActivity target;

  private View btNextView;

  private View ibMoreIpView;

  public ConfigHostActivity_ViewBinding(ConfigHostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigHostActivity_ViewBinding(final ConfigHostActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.et_ip = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'et_ip'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    btNextView = view;
    // The anonymous listener captures target, and unbind removes it so the view no longer holds
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ib_more_ip, "method 'onClick'");
    ibMoreIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigHostActivity target = this.target;
    // Nulling target on the first unbind makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.et_ip = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ibMoreIpView.setOnClickListener(null);
    ibMoreIpView = null;
  }
}
