/*
 * Binds the chart fragment's layout to its fields and forwards clicks on fifteen views to the
 * fragment's single onClick(View). The bound views include a LineChart from the MPAndroidChart
 * library, two RecyclerViews and a RadioGroup with three RadioButtons. The constructor does all
 * lookups against the source view, and a missing or mistyped view stops it with ButterKnife's
 * IllegalStateException naming the field. Each clickable view is kept in a private field so that
 * unbind can later remove its listener. unbind then clears the fragment's fields and this
 * binding's own references, and it may run only once.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.github.mikephil.charting.charts.LineChart;

public class MultiChartFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to detect a
   * second release.
   */
  private MultiChartFragmentNew target;

  /**
   * Clickable views are held here as plain View only so unbind can call setOnClickListener(null)
   * on them; the constructor's assignments fix which view each field holds.
   */
  private View view7f0800c5;

  private View view7f0800c4;

  private View view7f0800c6;

  private View view7f080247;

  private View view7f0803bd;

  private View view7f080337;

  private View view7f0801d7;

  private View view7f0801d6;

  private View view7f0800c8;

  private View view7f0800c7;

  private View view7f0802aa;

  private View view7f0802ab;

  private View view7f080354;

  private View view7f080295;

  private View view7f080647;

  /**
   * source must contain every id bound below, since each lookup is required and the first absent
   * id aborts the constructor with the rest left unbound.
   */
  public MultiChartFragmentNew_ViewBinding(final MultiChartFragmentNew target, View source) {
    this.target = target;

    View view;
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    // The chart is bound as the concrete LineChart type, so if the layout puts a different chart
    // class under this id, the type check fails here at binding time.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    // Clickable fields go through findRequiredView and then castView. The untyped View is kept for
    // unbind and the cast result goes into the fragment's field; the description names both the
    // field and onClick, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.chart_layout_table, "field 'chart_layout_table' and method 'onClick'");
    target.chart_layout_table = Utils.castView(view, R.id.chart_layout_table, "field 'chart_layout_table'", RelativeLayout.class);
    view7f0800c5 = view;
    // ButterKnife's debouncing listener ignores a repeat click that lands before the previous one
    // has been dispatched, so a double tap does not run onClick twice for the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target, so the listener keeps
        // calling the fragment and keeps it reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    target.chart_select_table_iv = Utils.findRequiredViewAsType(source, R.id.chart_select_table_iv, "field 'chart_select_table_iv'", ImageView.class);
    target.chart_select_table = Utils.findRequiredViewAsType(source, R.id.chart_select_table, "field 'chart_select_table'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chart_layout_signal, "field 'chart_layout_signal' and method 'onClick'");
    target.chart_layout_signal = Utils.castView(view, R.id.chart_layout_signal, "field 'chart_layout_signal'", RelativeLayout.class);
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chart_select_signal = Utils.findRequiredViewAsType(source, R.id.chart_select_signal, "field 'chart_select_signal'", TextView.class);
    target.chart_select_signal_iv = Utils.findRequiredViewAsType(source, R.id.chart_select_signal_iv, "field 'chart_select_signal_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chart_layout_time, "field 'chart_layout_time' and method 'onClick'");
    target.chart_layout_time = Utils.castView(view, R.id.chart_layout_time, "field 'chart_layout_time'", RelativeLayout.class);
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chart_select_time = Utils.findRequiredViewAsType(source, R.id.chart_select_time, "field 'chart_select_time'", TextView.class);
    target.chart_select_time_iv = Utils.findRequiredViewAsType(source, R.id.chart_select_time_iv, "field 'chart_select_time_iv'", ImageView.class);
    // recycler_check_item and list_table are only located and typed here; this binding sets no
    // adapter or layout manager on them.
    target.recycler_check_item = Utils.findRequiredViewAsType(source, R.id.recycler_check_item, "field 'recycler_check_item'", RecyclerView.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.history_menu, "field 'history_menu' and method 'onClick'");
    target.history_menu = Utils.castView(view, R.id.history_menu, "field 'history_menu'", LinearLayout.class);
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.list_table = Utils.findRequiredViewAsType(source, R.id.list_table, "field 'list_table'", RecyclerView.class);
    target.fragment_history_layout_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_layout_time, "field 'fragment_history_layout_time'", LinearLayout.class);
    target.fragment_history_radio_group = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_group, "field 'fragment_history_radio_group'", RadioGroup.class);
    // These ids differ from the field names, and the description carries the field name, so a
    // failure message reads radioButton_day1 rather than the id.
    target.radioButton_day1 = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_one_day, "field 'radioButton_day1'", RadioButton.class);
    target.radioButton_day7 = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_seven_day, "field 'radioButton_day7'", RadioButton.class);
    target.radioButton_month1 = Utils.findRequiredViewAsType(source, R.id.fragment_history_radio_one_month, "field 'radioButton_month1'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onClick'");
    target.ll_start_time = Utils.castView(view, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    view7f0803bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_history_tv_start_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_tv_start_time, "field 'fragment_history_tv_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onClick'");
    target.ll_end_time = Utils.castView(view, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    view7f080337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_history_tv_end_time = Utils.findRequiredViewAsType(source, R.id.fragment_history_tv_end_time, "field 'fragment_history_tv_end_time'", TextView.class);
    target.fragment_history_layout_commit = Utils.findRequiredViewAsType(source, R.id.fragment_history_layout_commit, "field 'fragment_history_layout_commit'", LinearLayout.class);
    // fragment_history_select_renew and fragment_history_select_commit each get their own listener
    // instance but reach the same onClick, which receives the pressed Button as its argument.
    view = Utils.findRequiredView(source, R.id.fragment_history_select_renew, "field 'fragment_history_select_renew' and method 'onClick'");
    target.fragment_history_select_renew = Utils.castView(view, R.id.fragment_history_select_renew, "field 'fragment_history_select_renew'", Button.class);
    view7f0801d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_history_select_commit, "field 'fragment_history_select_commit' and method 'onClick'");
    target.fragment_history_select_commit = Utils.castView(view, R.id.fragment_history_select_commit, "field 'fragment_history_select_commit'", Button.class);
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chart_selectId is a TextView yet still serves as a click source, since setOnClickListener is
    // defined on View and works for any view type.
    view = Utils.findRequiredView(source, R.id.chart_selectId, "field 'chart_selectId' and method 'onClick'");
    target.chart_selectId = Utils.castView(view, R.id.chart_selectId, "field 'chart_selectId'", TextView.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_refrash, "field 'chart_refrash' and method 'onClick'");
    target.chart_refrash = Utils.castView(view, R.id.chart_refrash, "field 'chart_refrash'", ImageView.class);
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_legend = Utils.findRequiredViewAsType(source, R.id.ll_legend, "field 'll_legend'", LinearLayout.class);
    // iv_legend_left and iv_legend_right both call the same onClick, so the View argument is what
    // lets the fragment tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_legend_left, "field 'iv_legend_left' and method 'onClick'");
    target.iv_legend_left = Utils.castView(view, R.id.iv_legend_left, "field 'iv_legend_left'", ImageView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legend_right, "field 'iv_legend_right' and method 'onClick'");
    target.iv_legend_right = Utils.castView(view, R.id.iv_legend_right, "field 'iv_legend_right'", ImageView.class);
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay' and method 'onClick'");
    target.ll_is_onLine_lay = Utils.castView(view, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay'", LinearLayout.class);
    view7f080354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.iv_error_icon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'iv_error_icon'", ImageView.class);
    target.tv_error_info_show = Utils.findRequiredViewAsType(source, R.id.tv_error_info_show, "field 'tv_error_info_show'", TextView.class);
    // iv_close_not_line_lay and tv_close_not_line_lay are bound only for their listeners; the
    // fragment has no field for them and sees them only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_close_not_line_lay, "method 'onClick'");
    view7f080295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_not_line_lay, "method 'onClick'");
    view7f080647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException, because this.target is set to null before any
    // field or listener is released.
    MultiChartFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy; fragment code that reads these
    // fields after unbind finds null.
    target.progressbar = null;
    target.not_net_lay = null;
    target.chart = null;
    target.chart_layout_table = null;
    target.chart_select_table_iv = null;
    target.chart_select_table = null;
    target.chart_layout_signal = null;
    target.chart_select_signal = null;
    target.chart_select_signal_iv = null;
    target.chart_layout_time = null;
    target.chart_select_time = null;
    target.chart_select_time_iv = null;
    target.recycler_check_item = null;
    target.prompt_nodata = null;
    target.iv_empty = null;
    target.history_menu = null;
    target.ll_container = null;
    target.list_table = null;
    target.fragment_history_layout_time = null;
    target.fragment_history_radio_group = null;
    target.radioButton_day1 = null;
    target.radioButton_day7 = null;
    target.radioButton_month1 = null;
    target.ll_start_time = null;
    target.fragment_history_tv_start_time = null;
    target.ll_end_time = null;
    target.fragment_history_tv_end_time = null;
    target.fragment_history_layout_commit = null;
    target.fragment_history_select_renew = null;
    target.fragment_history_select_commit = null;
    target.chart_selectId = null;
    target.chart_refrash = null;
    target.ll_legend = null;
    target.iv_legend_left = null;
    target.iv_legend_right = null;
    target.ll_is_onLine_lay = null;
    target.tv_notice = null;
    target.iv_error_icon = null;
    target.tv_error_info_show = null;

    // Each held view drops its listener, which would otherwise keep a reference to the fragment;
    // the holder field is then cleared so this binding keeps no view either.
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
    view7f0803bd.setOnClickListener(null);
    view7f0803bd = null;
    view7f080337.setOnClickListener(null);
    view7f080337 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
    view7f080354.setOnClickListener(null);
    view7f080354 = null;
    // The last two views carry only listeners and have no fragment field, so clearing them here is
    // the only thing that releases their hold on the fragment.
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
    view7f080647.setOnClickListener(null);
    view7f080647 = null;
  }
}
