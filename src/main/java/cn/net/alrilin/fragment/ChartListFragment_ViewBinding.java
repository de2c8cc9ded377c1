/*
 * Finds four views in source by id and writes them straight into ChartListFragment's
 * package-visible fields. A missing id, or a view of the wrong class, makes Utils throw during
 * construction. unbind can run only once.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views of ChartListFragment and clears them again on unbind.
 */
public class ChartListFragment_ViewBinding implements Unbinder {
  private ChartListFragment target;

  public ChartListFragment_ViewBinding(ChartListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    // This is the one untyped lookup, so not_net_lay is bound as a plain View.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartListFragment target = this.target;
    // The target field serves as the bound marker, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.listView = null;
    target.progressbar = null;
    target.not_net_lay = null;
    target.prompt_nodata = null;
  }
}
