/*
 * Connects SetApnActivity's annotated fields to views in its layout and routes clicks on nine
 * views to its single onClick method. The constructor looks each view up by id under a root view,
 * requiring it to exist and have the expected type, and keeps every clicked view in its own field.
 * unbind later clears the activity's fields and removes those listeners. The target field doubles
 * as the bound flag, so unbind can succeed only once.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class SetApnActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already released.
     */
    private SetApnActivity target;

    /**
     * Clickable views kept only so that unbind can detach their listeners; the six from
     * viewHeadLeft on have no field in the activity.
     */
    private View viewIvShowPassword;
    private View viewIvSwitch;
    private View viewEtRenzheng;
    private View viewHeadLeft;
    private View viewIvShowRenzheng;
    private View viewTvNone;
    private View viewTvPap;
    private View viewTvChap;
    private View viewBtConfirm;

    public SetApnActivity_ViewBinding(SetApnActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SetApnActivity_ViewBinding(final SetApnActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the id is missing or the view has another type; the quoted
        // description is used in that error.
        target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'iv_show_password' and method 'onClick'");
        target.iv_show_password = Utils.castView(view, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
        viewIvShowPassword = view;
        // Every listener forwards to target.onClick, which switches on the view id; the debouncing
        // base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
        target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        viewIvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These inputs are bound by type only and have no click handling of their own.
        target.et_apn = Utils.findRequiredViewAsType(source, R.id.et_apn, "field 'et_apn'", EditText.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_renzheng, "field 'et_renzheng' and method 'onClick'");
        target.et_renzheng = Utils.castView(view, R.id.et_renzheng, "field 'et_renzheng'", TextView.class);
        viewEtRenzheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_renzheng = Utils.findRequiredViewAsType(source, R.id.ll_renzheng, "field 'll_renzheng'", LinearLayout.class);
        target.ll_renzheng_list_view = Utils.findRequiredViewAsType(source, R.id.ll_renzheng_list_view, "field 'll_renzheng_list_view'", LinearLayout.class);
        target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        target.tv_info4 = Utils.findRequiredViewAsType(source, R.id.tv_info4, "field 'tv_info4'", TextView.class);
        // head_left, iv_show_renzheng and the three option views are looked up only to receive
        // clicks, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
        viewHeadLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_renzheng, "method 'onClick'");
        viewIvShowRenzheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_none, "method 'onClick'");
        viewTvNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pap, "method 'onClick'");
        viewTvPap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chap, "method 'onClick'");
        viewTvChap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        viewBtConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetApnActivity target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views.
        target.tmpid_ll_head = null;
        target.tv_title = null;
        target.ll_progress = null;
        target.tv_loding = null;
        target.iv_show_password = null;
        target.iv_switch = null;
        target.et_apn = null;
        target.et_username = null;
        target.et_password = null;
        target.et_renzheng = null;
        target.ll_renzheng = null;
        target.ll_renzheng_list_view = null;
        target.ll_password = null;
        target.tv_info4 = null;

        // Each anonymous listener holds target, so removing it breaks the reference from the view
        // back to the activity.
        viewIvShowPassword.setOnClickListener(null);
        viewIvShowPassword = null;
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewEtRenzheng.setOnClickListener(null);
        viewEtRenzheng = null;
        viewHeadLeft.setOnClickListener(null);
        viewHeadLeft = null;
        viewIvShowRenzheng.setOnClickListener(null);
        viewIvShowRenzheng = null;
        viewTvNone.setOnClickListener(null);
        viewTvNone = null;
        viewTvPap.setOnClickListener(null);
        viewTvPap = null;
        viewTvChap.setOnClickListener(null);
        viewTvChap = null;
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
    }
}
