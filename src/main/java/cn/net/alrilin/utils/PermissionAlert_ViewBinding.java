/*
 * ButterKnife binding for PermissionAlert: the constructor looks up each annotated view in the
 * inflated layout and stores it in the target's fields. It also attaches debounced click listeners
 * to both buttons that call target.onClick. The two button views are kept so that unbind can
 * detach those listeners and null every field, after which the binding cannot be used again.
 */
package cn.net.alrilin.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class PermissionAlert_ViewBinding implements Unbinder {
    private PermissionAlert target;

    private View view7f080084;
    private View view7f080085;

    public PermissionAlert_ViewBinding(final PermissionAlert target, View source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, with the quoted field description in
        // the message.
        target.tv_alert_title = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'tv_alert_title'", TextView.class);
        target.tv_notice_info = Utils.findRequiredViewAsType(source, R.id.tv_notice_info, "field 'tv_notice_info'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_alert_cancel, "field 'bt_alert_cancel' and method 'onClick'");
        target.bt_alert_cancel = Utils.castView(view, R.id.bt_alert_cancel, "field 'bt_alert_cancel'", TextView.class);
        view7f080084 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_alert_sure, "field 'bt_alert_sure' and method 'onClick'");
        target.bt_alert_sure = Utils.castView(view, R.id.bt_alert_sure, "field 'bt_alert_sure'", TextView.class);
        view7f080085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    }

    @Override
    public void unbind() {
        PermissionAlert target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_alert_title = null;
        target.tv_notice_info = null;
        target.bt_alert_cancel = null;
        target.bt_alert_sure = null;
        target.et_note = null;

        // Listeners are detached so the button views no longer hold a path back to the target.
        view7f080084.setOnClickListener(null);
        view7f080084 = null;
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
    }
}
