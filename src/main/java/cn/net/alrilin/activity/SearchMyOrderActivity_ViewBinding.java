/*
 * Connects SearchMyOrderActivity's layout to its bound fields and its onClick handler, using the
 * window's decor view as the root when only the activity is passed. The constructor assigns ten
 * fields and attaches a debouncing listener to five views, keeping each of those views in a field
 * of its own. unbind reverses both steps, nulling the activity's fields and removing the
 * listeners, and it may run only once, since it throws when target is already null.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the order search screen's views into the activity's fields and routes five buttons to its
 * onClick. unbind reverses this.
 */
public class SearchMyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the check at the start of unbind relies on this.
     */
    private SearchMyOrderActivity target;

    /**
     * These five fields hold the click views bt_back, head_left, equ_search, equ_name_clear and
     * bt_refresh, in that order, only so unbind can remove their listeners.
     */
    private View view7f080086;
    private View view7f080239;
    private View view7f080162;
    private View view7f08015e;
    private View view7f080099;

    public SearchMyOrderActivity_ViewBinding(SearchMyOrderActivity target) {
        // The content view must already be set, since every lookup below is required and throws
        // when the id is missing.
        this(target, target.getWindow().getDecorView());
    }

    public SearchMyOrderActivity_ViewBinding(final SearchMyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup also checks the view's class; the quoted text names the field in the error
        // raised on a missing or mistyped view.
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
        target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
        target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        // bt_back is both an activity field and a click target, so the found view is cast for the
        // field and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
        target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
        view7f080086 = view;
        // Every listener calls the same target.onClick, which switches on the view id; the
        // debouncing base class keeps a rapid second click from reaching it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
        target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
        target.et_search_my_repair = Utils.findRequiredViewAsType(source, R.id.et_search_my_repair, "field 'et_search_my_repair'", EditText.class);
        // head_left, equ_search, equ_name_clear and bt_refresh are click-only and have no field in
        // the activity.
        view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
        view7f080239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.equ_search, "method 'onClick'");
        view7f080162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.equ_name_clear, "method 'onClick'");
        view7f08015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
        view7f080099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchMyOrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshlayout = null;
        target.tmpid_ll_head = null;
        target.prompt_nodata = null;
        target.tv_no_data_show = null;
        target.iv_empty = null;
        target.bt_back = null;
        target.recycler_repair = null;
        target.progressbar = null;
        target.not_net_lay = null;
        target.et_search_my_repair = null;

        // Detaching the listeners drops the anonymous classes that capture target, so no view
        // keeps the activity reachable through them.
        view7f080086.setOnClickListener(null);
        view7f080086 = null;
        view7f080239.setOnClickListener(null);
        view7f080239 = null;
        view7f080162.setOnClickListener(null);
        view7f080162 = null;
        view7f08015e.setOnClickListener(null);
        view7f08015e = null;
        view7f080099.setOnClickListener(null);
        view7f080099 = null;
    }
}
