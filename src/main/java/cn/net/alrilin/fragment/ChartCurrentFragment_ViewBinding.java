/*
 * Wires the view fields of ChartCurrentFragment to the same layout ids as the WebSocket fragment's
 * binding, each field receiving the view found under its id, and unbind sets them back to null.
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

public class ChartCurrentFragment_ViewBinding implements Unbinder {
  private ChartCurrentFragment target;

  public ChartCurrentFragment_ViewBinding(ChartCurrentFragment target, View source) {
    this.target = target;

    // Required lookups fail at binding time if an id is missing or its view has an unexpected
    // class.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.equUtil = Utils.findRequiredViewAsType(source, R.id.equ_util, "field 'equUtil'", TextView.class);
    target.chartSelectId = Utils.findRequiredViewAsType(source, R.id.chart_selectId, "field 'chartSelectId'", TextView.class);
    target.chart_refrash = Utils.findRequiredViewAsType(source, R.id.chart_refrash, "field 'chart_refrash'", ImageView.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.chart_tab, "field 'tabLayout'", LinearLayout.class);
    target.chartDisplay = Utils.findRequiredViewAsType(source, R.id.chartDisplay, "field 'chartDisplay'", LinearLayout.class);
    target.ll_is_onLine_lay = Utils.findRequiredViewAsType(source, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay'", LinearLayout.class);
    // Typed as a plain View, so no class check is applied.
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
  }

  @Override
  public void unbind() {
    ChartCurrentFragment target = this.target;
    // Clearing target first makes unbind single-use; later calls throw IllegalStateException.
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
