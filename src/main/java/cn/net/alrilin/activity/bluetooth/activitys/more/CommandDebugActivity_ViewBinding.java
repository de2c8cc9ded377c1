/*
 * Wires CommandDebugActivity to its layout: it looks up the five view fields by id and attaches
 * click listeners to six views, and each listener forwards to the activity's onClick(View). Each
 * lookup goes through Utils.findRequiredView or findRequiredViewAsType, so the layout must contain
 * every id. The six clicked views are kept in fields so that unbind can detach their listeners and
 * clear every reference it set.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class CommandDebugActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CommandDebugActivity target;

    /**
     * These six fields hold the clickable views only so unbind can remove their listeners.
     */
    private View view2131232579;
    private View view2131232523;
    private View view2131232466;
    private View view2131232449;
    private View view2131232340;
    private View view2131231289;


    /**
     * Binds against the window's decor view, so the activity's content view has to be set before
     * this runs.
     */
    public CommandDebugActivity_ViewBinding(CommandDebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommandDebugActivity_ViewBinding(final CommandDebugActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field and is used only in the error that the lookup
        // raises when the view is missing.
        target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);


        view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
        view2131231289 = view;
        // DebouncingOnClickListener forwards the click to doClick, which passes the view on so the
        // activity's switch can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_memInfo_lable, "method 'onClick'");
        view2131232449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ping_label, "method 'onClick'");
        view2131232523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_netInfo_lable, "method 'onClick'");
        view2131232466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_route_label, "method 'onClick'");
        view2131232579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_custom_label, "method 'onClick'");
        view2131232340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }


    @Override
    public void unbind() {
        // A second unbind finds target null and throws rather than clearing twice.
        CommandDebugActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tmpid_ll_head = null;
        target.tv_title = null;
        target.ll_progress = null;
        target.tv_loding = null;
        target.tv_result = null;


        // Setting each listener to null drops the anonymous listener objects, which hold the
        // activity through the captured target.
        view2131232579.setOnClickListener(null);
        view2131232579 = null;
        view2131232523.setOnClickListener(null);
        view2131232523 = null;
        view2131232466.setOnClickListener(null);
        view2131232466 = null;
        view2131232449.setOnClickListener(null);
        view2131232449 = null;
        view2131232340.setOnClickListener(null);
        view2131232340 = null;
        view2131231289.setOnClickListener(null);
        view2131231289 = null;


    }
}
