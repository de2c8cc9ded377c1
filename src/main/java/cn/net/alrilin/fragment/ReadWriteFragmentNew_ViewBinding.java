/*
 * Fills the eight view fields of a ReadWriteFragmentNew from its inflated layout, and unbind nulls
 * them again. The fragment's initView triggers this binding through ButterKnife.bind. A lookup
 * fails with the field's name if its id is missing or has another type. A second unbind call
 * throws.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class ReadWriteFragmentNew_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null marks the binding as already cleared.
   */
  private ReadWriteFragmentNew target;

  public ReadWriteFragmentNew_ViewBinding(ReadWriteFragmentNew target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    target.prompt_loading = Utils.findRequiredViewAsType(source, R.id.prompt_loading, "field 'prompt_loading'", LinearLayout.class);
    target.prompt_txt = Utils.findRequiredViewAsType(source, R.id.prompt_txt, "field 'prompt_txt'", TextView.class);
    // The no-data and no-network panes are bound as plain Views, so they get no type check.
    target.prompt_nodata = Utils.findRequiredView(source, R.id.prompt_nodata, "field 'prompt_nodata'");
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.interceptClick = Utils.findRequiredViewAsType(source, R.id.interceptClick, "field 'interceptClick'", TextView.class);
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReadWriteFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind fail at the check above.
    this.target = null;

    // Nulling the fields lets the fragment release views of a discarded layout.
    target.listView = null;
    target.prompt_loading = null;
    target.prompt_txt = null;
    target.prompt_nodata = null;
    target.tv_no_data_show = null;
    target.interceptClick = null;
    target.not_net_lay = null;
    target.swiperefreshlayout = null;
  }
}
