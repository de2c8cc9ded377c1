/*
 * Binds NoPermissionActivity's views into its fields and sends clicks on four views to its
 * onClick. It keeps the clicked views so unbind can detach their listeners. All lookups happen in
 * the constructor and throw if an id is missing or the view has the wrong class. unbind clears the
 * activity's fields, then the listeners, and throws if called twice.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class NoPermissionActivity_ViewBinding implements Unbinder {
  private NoPermissionActivity target;

  private View headLeftView;

  private View repaireSearchBtnView;

  /**
   * head_condition is both an activity field and a click target, so unbind clears the activity
   * field and also this listener reference.
   */
  private View headConditionView;

  private View curBtnExitView;

  /**
   * Searches the whole window from the decor view, so the content view must already be set.
   */
  public NoPermissionActivity_ViewBinding(NoPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoPermissionActivity_ViewBinding(final NoPermissionActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_no_permission = Utils.findRequiredViewAsType(source, R.id.iv_no_permission, "field 'iv_no_permission'", ImageView.class);
    target.tv_no_permission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'tv_no_permission'", TextView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    View view;
    // head_left is typed ImageButton. A layout view of any other class makes castView throw.
    target.head_left = Utils.castView(view = Utils.findRequiredView(source, R.id.head_left, "field 'head_left' and method 'onClick'"), R.id.head_left, "field 'head_left'", ImageButton.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.repaire_search_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.repaire_search_btn, "field 'repaire_search_btn' and method 'onClick'"), R.id.repaire_search_btn, "field 'repaire_search_btn'", ImageButton.class);
    repaireSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_condition = Utils.castView(view = Utils.findRequiredView(source, R.id.head_condition, "field 'head_condition' and method 'onClick'"), R.id.head_condition, "field 'head_condition'", LinearLayout.class);
    headConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cur_btn_exit has no field on the activity, so this stored reference is the only one kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.cur_btn_exit, "method 'onClick'");
    curBtnExitView = view;
    // Debounced like the others, so a quick double tap on exit opens the confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind throw instead of acting on views whose
    // listeners are already gone.
    this.target = null;

    target.tv_title = null;
    target.iv_no_permission = null;
    target.tv_no_permission = null;
    target.tmpid_ll_head = null;
    target.head_left = null;
    target.repaire_search_btn = null;
    target.head_condition = null;

    headLeftView.setOnClickListener(null);
    headLeftView = null;
    repaireSearchBtnView.setOnClickListener(null);
    repaireSearchBtnView = null;
    headConditionView.setOnClickListener(null);
    headConditionView = null;
    curBtnExitView.setOnClickListener(null);
    curBtnExitView = null;
  }
}
