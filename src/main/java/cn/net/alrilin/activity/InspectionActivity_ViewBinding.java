/*
 * Connects InspectionActivity's view fields to views found in its layout, and sends clicks on
 * eleven views to the activity's one onClick method. Building an instance does all the lookups and
 * installs the listeners at once. unbind reverses both steps and can run only once. Between the
 * two calls, the activity's fields point at live views. After unbind, those fields are null and
 * the click views no longer hold listeners that reference the activity.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the activity's views are no longer needed.
 */
public class InspectionActivity_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live. unbind sets it to null and reads it first,
     * which is how a second unbind is detected and rejected.
     */
    private InspectionActivity target;

    /**
     * These fields keep each view that got a click listener, so unbind can detach them. For views
     * bound only for clicks, such as head_left or repaire_search_btn, the activity has no field,
     * so these are the only references left to reach them.
     */
    private View view7f08039e;
    private View view7f080086;
    private View view7f080239;
    private View view7f080516;
    private View view7f080551;
    private View view7f080081;
    private View view7f080554;
    private View view7f080555;
    private View view7f0803bd;
    private View view7f080337;
    private View view7f080082;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. This only works after the activity's content view has been set; before that, the
     * first required lookup fails.
     */
    public InspectionActivity_ViewBinding(InspectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order, and each one either returns a view or throws. If an id is missing, the
     * fields assigned before it stay set and the ones after it stay unset. The description string
     * is only used in that failure message.
     */
    public InspectionActivity_ViewBinding(final InspectionActivity target, View source) {
        this.target = target;

        View view;
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
        // This view is both a field and a click target. It is fetched once as a plain View, then
        // cast for the typed field, so the field and the listener-holding reference are the same
        // object.
        view = Utils.findRequiredView(source, R.id.ll_repaire_menu, "field 'll_repaire_menu' and method 'onClick'");
        target.ll_repaire_menu = Utils.castView(view, R.id.ll_repaire_menu, "field 'll_repaire_menu'", LinearLayout.class);
        view7f08039e = view;
        // Every listener in this constructor forwards the clicked view to the same target.onClick.
        // That method must therefore tell the eleven views apart, presumably by their ids. The
        // debouncing base class drops a further click that arrives before the previous one has
        // been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_repair_state = Utils.findRequiredViewAsType(source, R.id.tv_repair_state, "field 'tv_repair_state'", TextView.class);
        target.tv_repair_state_iv = Utils.findRequiredViewAsType(source, R.id.tv_repair_state_iv, "field 'tv_repair_state_iv'", ImageView.class);
        target.tv_repair_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tv_repair_time'", TextView.class);
        target.tv_alarm_time_iv = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_iv, "field 'tv_alarm_time_iv'", ImageView.class);
        target.recycler_repair_menu = Utils.findRequiredViewAsType(source, R.id.recycler_repair_menu, "field 'recycler_repair_menu'", RecyclerView.class);
        target.ll_repaire_layout_time = Utils.findRequiredViewAsType(source, R.id.ll_repaire_layout_time, "field 'll_repaire_layout_time'", LinearLayout.class);
        target.rg_alarm = Utils.findRequiredViewAsType(source, R.id.rg_alarm, "field 'rg_alarm'", RadioGroup.class);
        target.tv_alarm_start_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_start_time, "field 'tv_alarm_start_time'", TextView.class);
        target.tv_alarm_end_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_end_time, "field 'tv_alarm_end_time'", TextView.class);
        target.tv_query_all = Utils.findRequiredViewAsType(source, R.id.tv_query_all, "field 'tv_query_all'", TextView.class);
        target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
        target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        // bt_back follows the same pattern as ll_repaire_menu: one lookup serves both the Button
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
        target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
        view7f080086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
        target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // head_left is bound only for its click, so nothing is stored on the activity and the
        // description mentions only the method.
        view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
        view7f080239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to the end of the constructor, each view is fetched straight into its tracking
        // field and given the same forwarding listener. The activity never receives a reference to
        // any of these views.
        view7f080516 = Utils.findRequiredView(source, R.id.repaire_search_btn, "method 'onClick'");
        view7f080516.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080551 = Utils.findRequiredView(source, R.id.rl_query_all, "method 'onClick'");
        view7f080551.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080081 = Utils.findRequiredView(source, R.id.bt_alaram_reset, "method 'onClick'");
        view7f080081.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080554 = Utils.findRequiredView(source, R.id.rl_repair_state, "method 'onClick'");
        view7f080554.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080555 = Utils.findRequiredView(source, R.id.rl_repair_time, "method 'onClick'");
        view7f080555.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0803bd = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
        view7f0803bd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080337 = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
        view7f080337.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080082 = Utils.findRequiredView(source, R.id.bt_alarm_commit, "method 'onClick'");
        view7f080082.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InspectionActivity target = this.target;
        // Because target is cleared before any field is touched, a second call always lands here,
        // even if the first call failed partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view tree be freed even if the activity
        // object outlives it. Activity code that reads these fields after unbind will see null.
        target.swiperefreshlayout = null;
        target.tmpid_ll_head = null;
        target.ll_repaire_menu = null;
        target.tv_repair_state = null;
        target.tv_repair_state_iv = null;
        target.tv_repair_time = null;
        target.tv_alarm_time_iv = null;
        target.recycler_repair_menu = null;
        target.ll_repaire_layout_time = null;
        target.rg_alarm = null;
        target.tv_alarm_start_time = null;
        target.tv_alarm_end_time = null;
        target.tv_query_all = null;
        target.prompt_nodata = null;
        target.tv_no_data_show = null;
        target.iv_empty = null;
        target.bt_back = null;
        target.recycler_repair = null;
        target.progressbar = null;
        target.not_net_lay = null;
        target.tv_title = null;

        // Each anonymous listener captures target, so a view that still held one would keep the
        // activity reachable. Clearing the listener, then the field, breaks that link for all
        // eleven click views.
        view7f08039e.setOnClickListener(null);
        view7f08039e = null;
        view7f080086.setOnClickListener(null);
        view7f080086 = null;
        view7f080239.setOnClickListener(null);
        view7f080239 = null;
        view7f080516.setOnClickListener(null);
        view7f080516 = null;
        view7f080551.setOnClickListener(null);
        view7f080551 = null;
        view7f080081.setOnClickListener(null);
        view7f080081 = null;
        view7f080554.setOnClickListener(null);
        view7f080554 = null;
        view7f080555.setOnClickListener(null);
        view7f080555 = null;
        view7f0803bd.setOnClickListener(null);
        view7f0803bd = null;
        view7f080337.setOnClickListener(null);
        view7f080337 = null;
        view7f080082.setOnClickListener(null);
        view7f080082 = null;
    }
}
