/*
 * Binds BatteryActivity's annotated views and its click handler to its layout, and releases them
 * on unbind. Each required view is found by id under the source view and cast to its field type.
 * rl_layer, head_left, bt_confirm, tv_alert_cancel and bt_alert_sure get debouncing listeners that
 * all forward to the one onClick, which branches on the id. The clickable views are kept in
 * private fields so unbind can remove their listeners after clearing the activity's fields; a
 * second unbind throws.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class BatteryActivity_ViewBinding implements Unbinder {
    private BatteryActivity target;

    public BatteryActivity_ViewBinding(BatteryActivity target) {
        // Uses the window decor view as the lookup root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and names the field in the message.
        target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
        target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
        target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
        target.tv_battery_capacity = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity, "field 'tv_battery_capacity'", TextView.class);

        // rl_layer is both a field and a click target, so it is found once, cast for the field,
        // and the same view gets the listener.
        View rlLayerView = Utils.findRequiredView(source, R.id.rl_layer, "field 'rl_layer' and method 'onClick'");
        target.rl_layer = Utils.castView(rlLayerView, R.id.rl_layer, "field 'rl_layer'", RelativeLayout.class);
        // The local variable shadows the private field of the same name, so this. is needed to
        // store it.
        this.rlLayerView = rlLayerView;
        rlLayerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // et_value gets no listener; onClick reads its text when bt_alert_sure is tapped.
        target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);

        View view;

        view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
        headLeftView = view;
        // Every listener forwards to the same onClick; the view passed in carries the id that
        // onClick switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_alert_cancel, "method 'onClick'");
        tvAlertCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_alert_sure, "method 'onClick'");
        btAlertSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BatteryActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tmpid_ll_head = null;
        target.tv_title = null;
        target.ll_progress = null;
        target.tv_loding = null;
        target.tv_battery = null;
        target.iv_battery = null;
        target.tv_battery_capacity = null;
        target.rl_layer = null;
        target.et_value = null;

        // Listeners are removed so these views no longer reference the activity through the
        // anonymous classes.
        rlLayerView.setOnClickListener(null);
        rlLayerView = null;
        headLeftView.setOnClickListener(null);
        headLeftView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        tvAlertCancelView.setOnClickListener(null);
        tvAlertCancelView = null;
        btAlertSureView.setOnClickListener(null);
        btAlertSureView = null;
    }

    /**
     * Views that hold listeners, kept only so unbind can detach them.
     */
    private View rlLayerView;
    private View headLeftView;
    private View btConfirmView;
    private View tvAlertCancelView;
    private View btAlertSureView;

}
