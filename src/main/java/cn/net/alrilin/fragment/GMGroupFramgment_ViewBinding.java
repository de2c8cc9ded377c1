/*
 * Connects a fragment's layout to the fields of GMGroupFramgment and sends taps on two sort rows
 * to its onClick method. The constructor looks up each view by id under the given root and stores
 * it in the target's field. It keeps the two clickable rows in fields of its own. unbind() later
 * nulls every target field and detaches those row listeners. The constructor must run first, and
 * unbind may succeed only once.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class GMGroupFramgment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so null here means the bindings were already
   * cleared.
   */
  private GMGroupFramgment target;

  /**
   * Kept only so unbind can detach this row's click listener; the target has no field for it.
   */
  private View llSortByTime;

  private View llSortByName;

  /**
   * source is the root view to search. Each required lookup throws if its id is absent or the view
   * has the wrong class, and the quoted string names the field or method in that error.
   */
  public GMGroupFramgment_ViewBinding(final GMGroupFramgment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ExpandableListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.group_rg = Utils.findRequiredViewAsType(source, R.id.group_rg, "field 'group_rg'", RadioGroup.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.lin_equipment = Utils.findRequiredViewAsType(source, R.id.lin_equipment, "field 'lin_equipment'", LinearLayout.class);
    target.rel_no_permission = Utils.findRequiredViewAsType(source, R.id.rel_no_permission, "field 'rel_no_permission'", RelativeLayout.class);
    // Looked up without a type, so the field receives a plain View.
    target.ll_no_net_lay = Utils.findRequiredView(source, R.id.ll_no_net_lay, "field 'll_no_net_lay'");
    target.bt_refresh = Utils.findRequiredViewAsType(source, R.id.bt_refresh, "field 'bt_refresh'", Button.class);
    target.swiperefreshlayoutRecycler = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayoutRecycler, "field 'swiperefreshlayoutRecycler'", SwipeRefreshLayout.class);
    target.recycler_attention = Utils.findRequiredViewAsType(source, R.id.recycler_attention, "field 'recycler_attention'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.iv_sort_by_time = Utils.findRequiredViewAsType(source, R.id.iv_sort_by_time, "field 'iv_sort_by_time'", ImageView.class);
    target.tv_sort_by_time = Utils.findRequiredViewAsType(source, R.id.tv_sort_by_time, "field 'tv_sort_by_time'", TextView.class);
    target.iv_sort_by_time_select = Utils.findRequiredViewAsType(source, R.id.iv_sort_by_time_select, "field 'iv_sort_by_time_select'", ImageView.class);
    target.iv_sort_by_name = Utils.findRequiredViewAsType(source, R.id.iv_sort_by_name, "field 'iv_sort_by_name'", ImageView.class);
    target.tv_sort_by_name = Utils.findRequiredViewAsType(source, R.id.tv_sort_by_name, "field 'tv_sort_by_name'", TextView.class);
    target.iv_sort_by_name_select = Utils.findRequiredViewAsType(source, R.id.iv_sort_by_name_select, "field 'iv_sort_by_name_select'", ImageView.class);
    // One local is reused for both clickable rows, and each is copied into its own field before
    // the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_sort_by_time, "method 'onClick'");
    llSortByTime = view;
    // The debouncing listener drops a tap that comes before the previous tap's re-enable has run,
    // so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same onClick, which must tell them apart by the id of the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_by_name, "method 'onClick'");
    llSortByName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before any field is cleared, so a second call fails at the check
    // instead of touching fields again.
    GMGroupFramgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.group_rg = null;
    target.ll_order = null;
    target.order_time = null;
    target.order_name = null;
    target.progressbar = null;
    target.lin_equipment = null;
    target.rel_no_permission = null;
    target.ll_no_net_lay = null;
    target.bt_refresh = null;
    target.swiperefreshlayoutRecycler = null;
    target.recycler_attention = null;
    target.drawer = null;
    target.iv_sort_by_time = null;
    target.tv_sort_by_time = null;
    target.iv_sort_by_time_select = null;
    target.iv_sort_by_name = null;
    target.tv_sort_by_name = null;
    target.iv_sort_by_name_select = null;

    // Removing the listeners stops these views from keeping a reference to the target through the
    // anonymous listeners.
    llSortByTime.setOnClickListener(null);
    llSortByTime = null;
    llSortByName.setOnClickListener(null);
    llSortByName = null;
  }
}
