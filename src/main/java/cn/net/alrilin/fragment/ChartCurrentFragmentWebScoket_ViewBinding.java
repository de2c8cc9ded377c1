/*
 * Wires the view fields of ChartCurrentFragmentWebScoket to views looked up by id in an inflated
 * layout, and unbind sets all of those fields back to null.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.github.mikephil.charting.charts.LineChart;

public class ChartCurrentFragmentWebScoket_ViewBinding implements Unbinder {
  private ChartCurrentFragmentWebScoket target;

  public ChartCurrentFragmentWebScoket_ViewBinding(ChartCurrentFragmentWebScoket target,
      View source) {
    this.target = target;

    // Each lookup fails if the view is absent or of another type, so the layout must contain all
    // of these ids.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.equUtil = Utils.findRequiredViewAsType(source, R.id.equ_util, "field 'equUtil'", TextView.class);
    target.chartSelectId = Utils.findRequiredViewAsType(source, R.id.chart_selectId, "field 'chartSelectId'", TextView.class);
    target.chart_refrash = Utils.findRequiredViewAsType(source, R.id.chart_refrash, "field 'chart_refrash'", ImageView.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.chart_tab, "field 'tabLayout'", LinearLayout.class);
    target.chartDisplay = Utils.findRequiredViewAsType(source, R.id.chartDisplay, "field 'chartDisplay'", LinearLayout.class);
    target.ll_is_onLine_lay = Utils.findRequiredViewAsType(source, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay'", LinearLayout.class);
    // not_net_lay is declared as a plain View, so it is looked up without a type cast.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
  }

  @Override
  public void unbind() {
    ChartCurrentFragmentWebScoket target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.chart = null;
    target.equUtil = null;
    target.chartSelectId = null;
    target.chart_refrash = null;
    target.prompt_nodata = null;
    target.tabLayout = null;
    target.chartDisplay = null;
    target.ll_is_onLine_lay = null;
    target.not_net_lay = null;
  }
}
