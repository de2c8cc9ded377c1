/*
 * Connects AdvancedSettingActivity's annotated fields and its click handler to the views of its
 * layout, and later detaches them. The constructor looks up each view by id under the source view
 * and assigns it to the activity field. It gives the command row, the log row, the back button and
 * the alert icon a debouncing listener that forwards to onClick. Those views are also kept in
 * private fields so unbind can remove the listeners; unbind then clears the activity's fields and
 * rejects a second call.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class AdvancedSettingActivity_ViewBinding implements Unbinder {
    private AdvancedSettingActivity target;

    public AdvancedSettingActivity_ViewBinding(AdvancedSettingActivity target) {
        // With no source given, lookups search the activity's window decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AdvancedSettingActivity_ViewBinding(final AdvancedSettingActivity target, View source) {
        this.target = target;

        target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
        // findRequiredView throws when the id is missing from the layout, so a layout change that
        // drops a bound view fails here instead of leaving a null field.
        View view = Utils.findRequiredView(source, R.id.ll_command, "field 'll_command' and method 'onClick'");
        target.ll_command = Utils.castView(view, R.id.ll_command, "field 'll_command'", LinearLayout.class);
        // Kept only so unbind can detach this view's listener.
        llCommandView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling onClick, which
        // then branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_log, "field 'll_log' and method 'onClick'");
        target.ll_log = Utils.castView(view, R.id.ll_log, "field 'll_log'", LinearLayout.class);
        llLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);

        view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
        headLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_show_alert, "method 'onClick'");
        ivShowAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdvancedSettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tmpid_ll_head = null;
        target.ll_command = null;
        target.ll_log = null;
        target.ll_progress = null;
        target.tv_loding = null;

        // Removing the listeners drops the references to the activity that these views hold
        // through the anonymous classes.
        llCommandView.setOnClickListener(null);
        llCommandView = null;
        llLogView.setOnClickListener(null);
        llLogView = null;

        headLeftView.setOnClickListener(null);
        headLeftView = null;
        ivShowAlertView.setOnClickListener(null);
        ivShowAlertView = null;


    }

    private View llCommandView;
    private View llLogView;

    private View headLeftView;
    private View ivShowAlertView;

}
