/*
 * Wires TemplateActivity's layout into twelve fields and routes three views to its onClick,
 * resolving ids under the decor view when only the activity is given. template_name_clear is both
 * a field and a click target, while head_left and equ_search are click-only. Each listener view is
 * kept in a field here so that unbind can detach it; unbind nulls the activity's fields, removes
 * the listeners and throws if called a second time.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of TemplateActivity and clears them again on
 * unbind.
 */
public class TemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the double-unbind check tests.
   */
  private TemplateActivity target;

  /**
   * Kept so unbind can remove the listener; the cast ImageView is stored separately in
   * target.template_name_clear.
   */
  private View templateNameClearView;

  private View headLeftView;

  private View equSearchView;

  /**
   * The decor view is the lookup root, so the content view must already be set or the required
   * lookups throw.
   */
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    // bt_back is bound as a field only; this class attaches no click listener to it.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.et_search_template = Utils.findRequiredViewAsType(source, R.id.et_search_template, "field 'et_search_template'", EditText.class);
    View view;
    // Found once as a View, cast to ImageView for the field, and the same instance receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.template_name_clear, "field 'template_name_clear' and method 'onClick'");
    target.template_name_clear = Utils.castView(view, R.id.template_name_clear, "field 'template_name_clear'", ImageView.class);
    templateNameClearView = view;
    // The debouncing base class keeps a rapid second click from reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.recycler_template = Utils.findRequiredViewAsType(source, R.id.recycler_template, "field 'recycler_template'", RecyclerView.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    // head_left and equ_search have no activity field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_search, "method 'onClick'");
    equSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.tv_title = null;
    target.progressbar = null;
    target.tv_no_data_show = null;
    target.iv_empty = null;
    target.et_search_template = null;
    target.template_name_clear = null;
    target.tmpid_ll_head = null;
    target.recycler_template = null;
    target.not_net_lay = null;
    target.swiperefreshlayout = null;
    target.prompt_nodata = null;

    // Detaching the listeners drops the anonymous classes that capture target, so no view keeps
    // the activity reachable through them.
    templateNameClearView.setOnClickListener(null);
    templateNameClearView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    equSearchView.setOnClickListener(null);
    equSearchView = null;
  }
}
