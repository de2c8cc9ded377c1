/*
 * Connects MultiEquipSearchActivityNew to its layout with ButterKnife. The constructor looks up
 * seventeen views by resource id and stores them into the activity's fields. It also attaches
 * debouncing click listeners to five views, and all five forward to the activity's single
 * onViewClicked(View). This object keeps those five views so that unbind can detach their
 * listeners later. Construct it only after the activity's content view exists, and call unbind at
 * most once; afterwards every bound field of the activity is null.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.TagLayout;

public class MultiEquipSearchActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a non-null value means the bindings are still live.
   */
  private MultiEquipSearchActivityNew target;

  /**
   * Kept so unbind can remove the listener. Of the five click views, this one and equSearchView
   * are also stored in activity fields; the other three are held only here.
   */
  private View btNetRefreshView;

  private View equSearchView;

  private View headLeftView;

  private View equNameClearView;

  private View ivClearView;

  public MultiEquipSearchActivityNew_ViewBinding(MultiEquipSearchActivityNew target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public MultiEquipSearchActivityNew_ViewBinding(final MultiEquipSearchActivityNew target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if source has no view with that id or
    // the view is not of the given class. A layout change that drops or retypes a view therefore
    // fails at construction instead of leaving a null field.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.equ_name_search = Utils.findRequiredViewAsType(source, R.id.equ_name_search, "field 'equ_name_search'", EditText.class);
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", LinearLayout.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TagLayout.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    // A view that is both a field and a click target is fetched untyped first and then cast for
    // the field. It is also kept in btNetRefreshView so unbind can unhook the same instance.
    view = Utils.findRequiredView(source, R.id.bt_net_refresh, "field 'bt_net_refresh' and method 'onViewClicked'");
    target.bt_net_refresh = Utils.castView(view, R.id.bt_net_refresh, "field 'bt_net_refresh'", Button.class);
    btNetRefreshView = view;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled on
    // the main thread. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same method and passes the clicked view, so onViewClicked can
        // only tell the sources apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recycler_equipment_search = Utils.findRequiredViewAsType(source, R.id.recycler_equipment_search, "field 'recycler_equipment_search'", RecyclerView.class);
    target.ll_search_lay = Utils.findRequiredViewAsType(source, R.id.ll_search_lay, "field 'll_search_lay'", LinearLayout.class);
    target.tv_center_show = Utils.findRequiredViewAsType(source, R.id.tv_center_show, "field 'tv_center_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.equ_search, "field 'equ_search' and method 'onViewClicked'");
    target.equ_search = Utils.castView(view, R.id.equ_search, "field 'equ_search'", TextView.class);
    equSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_left, equ_name_clear and iv_clear get no activity field. The activity sees them only as
    // the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onViewClicked'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_name_clear, "method 'onViewClicked'");
    equNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiEquipSearchActivityNew target = this.target;
    // A second unbind fails here because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these seventeen references means the activity no longer holds any view from the
    // bound layout.
    target.tmpid_ll_head = null;
    target.equ_name_search = null;
    target.tag_group = null;
    target.tags = null;
    target.cl_empty_layout = null;
    target.rl_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.ll_no_net = null;
    target.bt_net_refresh = null;
    target.progressbar = null;
    target.tv_progress = null;
    target.swiperefreshlayout = null;
    target.recycler_equipment_search = null;
    target.ll_search_lay = null;
    target.tv_center_show = null;
    target.equ_search = null;

    // Each anonymous listener captures target, so removing the listeners cuts the views' reference
    // back to the activity.
    btNetRefreshView.setOnClickListener(null);
    btNetRefreshView = null;
    equSearchView.setOnClickListener(null);
    equSearchView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    equNameClearView.setOnClickListener(null);
    equNameClearView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
