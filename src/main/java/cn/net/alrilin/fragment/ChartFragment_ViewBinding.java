/*
 * Fills ChartFragment's annotated view fields by looking up each id in the inflated layout, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain all six ids.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.github.mikephil.charting.charts.LineChart;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.equUtil = Utils.findRequiredViewAsType(source, R.id.equ_util, "field 'equUtil'", TextView.class);
    target.chartSelectId = Utils.findRequiredViewAsType(source, R.id.chart_selectId, "field 'chartSelectId'", TextView.class);
    target.chartRefrash = Utils.findRequiredViewAsType(source, R.id.chart_refrash, "field 'chartRefrash'", ImageView.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.chart = null;
    target.equUtil = null;
    target.chartSelectId = null;
    target.chartRefrash = null;
    target.prompt_nodata = null;
  }
}
