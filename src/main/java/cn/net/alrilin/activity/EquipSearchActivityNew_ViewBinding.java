/*
 * Binds the views of the equipment search layout onto fields of EquipSearchActivityNew and sends
 * clicks from five views to its onViewClicked, then undoes both in unbind. The two-argument
 * constructor does all the work against a given root view; the one-argument form uses the window's
 * decor view. Every lookup is a required one, so Butter Knife throws if an id is missing from the
 * layout or has the wrong view type, and the quoted description names the field or method in that
 * error. The five clickable views are kept in fields only so unbind can detach their listeners.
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

public class EquipSearchActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes a second unbind fail.
   */
  private EquipSearchActivityNew target;

  /**
   * Held only so unbind can remove their listeners; of these five, only bt_net_refresh is also
   * copied into a field of the target.
   */
  private View btNetRefreshView;
  private View headLeftView;
  private View equNameClearView;
  private View equSearchView;
  private View ivClearView;

  public EquipSearchActivityNew_ViewBinding(EquipSearchActivityNew target) {
    // The decor view is searched, so this must run after the activity has set its content view,
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EquipSearchActivityNew_ViewBinding(final EquipSearchActivityNew target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.equ_name_search = Utils.findRequiredViewAsType(source, R.id.equ_name_search, "field 'equ_name_search'", EditText.class);
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", LinearLayout.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TagLayout.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    View view;
    // Looked up once as a plain View because it serves both as a field and as a click source;
    // castView then checks its type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.bt_net_refresh, "field 'bt_net_refresh' and method 'onViewClicked'");
    target.bt_net_refresh = Utils.castView(view, R.id.bt_net_refresh, "field 'bt_net_refresh'", Button.class);
    btNetRefreshView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the previous
    // click has been handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recycler_equipment_search = Utils.findRequiredViewAsType(source, R.id.recycler_equipment_search, "field 'recycler_equipment_search'", RecyclerView.class);
    // head_left has no field on the target and is bound only for its click.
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
    view = Utils.findRequiredView(source, R.id.equ_search, "method 'onViewClicked'");
    equSearchView = view;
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
    EquipSearchActivityNew target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    btNetRefreshView.setOnClickListener(null);
    btNetRefreshView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    equNameClearView.setOnClickListener(null);
    equNameClearView = null;
    equSearchView.setOnClickListener(null);
    equSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
