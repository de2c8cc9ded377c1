/*
 * Wires the views of a CurrentDateActivity layout into the activity's fields and sends clicks on
 * three views to the activity's onClick. The constructor does all the lookups and listener setup
 * in one pass. unbind undoes this by clearing every field it filled and detaching the three
 * listeners, after which the object is spent. The binding keeps its own references to the three
 * clickable views because the two close views have no field on the activity to reach them through.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;
import cn.net.alrilin.base.NoScrollPager;

/**
 * ButterKnife-style Unbinder: build it once per activity instance, and call unbind at most once.
 */
public class CurrentDateActivity_ViewBinding implements Unbinder {
  private CurrentDateActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View viewLlIsOnLineLay;

  private View viewIvCloseNotLineLay;

  private View viewTvCloseNotLineLay;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; otherwise the required lookups find nothing.
   */
  public CurrentDateActivity_ViewBinding(CurrentDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing from the layout or the view has the
   * wrong type, quoting the description string, so a layout change that drops or retypes one of
   * these ids fails here at bind time.
   */
  public CurrentDateActivity_ViewBinding(final CurrentDateActivity target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.head_left = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'head_left'", ImageButton.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageButton.class);
    target.ll_no_rule = Utils.findRequiredViewAsType(source, R.id.ll_no_rule, "field 'll_no_rule'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollPager.class);
    target.head_condition = Utils.findRequiredViewAsType(source, R.id.head_condition, "field 'head_condition'", LinearLayout.class);
    target.prompt_norule = Utils.findRequiredViewAsType(source, R.id.prompt_norule, "field 'prompt_norule'", TextView.class);
    target.cur_btn_historylist = Utils.findRequiredViewAsType(source, R.id.cur_btn_historylist, "field 'cur_btn_historylist'", Button.class);
    target.cur_btn_readwrite = Utils.findRequiredViewAsType(source, R.id.cur_btn_readwrite, "field 'cur_btn_readwrite'", Button.class);
    target.cur_btn_chart = Utils.findRequiredViewAsType(source, R.id.cur_btn_chart, "field 'cur_btn_chart'", Button.class);
    target.cur_btn_realplay = Utils.findRequiredViewAsType(source, R.id.cur_btn_realplay, "field 'cur_btn_realplay'", Button.class);
    target.cur_btn_alarm = Utils.findRequiredViewAsType(source, R.id.cur_btn_alarm, "field 'cur_btn_alarm'", Button.class);
    target.ll_operate_list = Utils.findRequiredViewAsType(source, R.id.ll_operate_list, "field 'll_operate_list'", LinearLayout.class);
    target.ll_operate_empty = Utils.findRequiredViewAsType(source, R.id.ll_operate_empty, "field 'll_operate_empty'", LinearLayout.class);
    View view;
    // This view is both a field and a click source, so it is looked up once untyped, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay' and method 'onClick'");
    target.ll_is_onLine_lay = Utils.castView(view, R.id.ll_is_onLine_lay, "field 'll_is_onLine_lay'", LinearLayout.class);
    viewLlIsOnLineLay = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so fast double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two close views exist only as click sources; no activity field holds them, which is why
    // the binding keeps viewIvCloseNotLineLay and viewTvCloseNotLineLay itself.
    view = Utils.findRequiredView(source, R.id.iv_close_not_line_lay, "method 'onClick'");
    viewIvCloseNotLineLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_not_line_lay, "method 'onClick'");
    viewTvCloseNotLineLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentDateActivity target = this.target;
    // The target is read and cleared first, so a second unbind call hits the null check and throws
    // instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.head_title = null;
    target.head_left = null;
    target.head_right = null;
    target.ll_no_rule = null;
    target.viewPager = null;
    target.head_condition = null;
    target.prompt_norule = null;
    target.cur_btn_historylist = null;
    target.cur_btn_readwrite = null;
    target.cur_btn_chart = null;
    target.cur_btn_realplay = null;
    target.cur_btn_alarm = null;
    target.ll_operate_list = null;
    target.ll_operate_empty = null;
    target.ll_is_onLine_lay = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    viewLlIsOnLineLay.setOnClickListener(null);
    viewLlIsOnLineLay = null;
    viewIvCloseNotLineLay.setOnClickListener(null);
    viewIvCloseNotLineLay = null;
    viewTvCloseNotLineLay.setOnClickListener(null);
    viewTvCloseNotLineLay = null;
  }
}
