/*
 * Builds one reusable AlertDialog from the alert_lay layout and shows it in three shapes: a
 * message with two buttons, a message with a text field, or a title with a single confirm button.
 * ButterKnife binds the layout views to the fields in the constructor and routes both button
 * clicks to onClick. onClick reports to whichever OnAlertClickListener the latest show call
 * stored. The Activity is held only weakly, and each public method does nothing once that
 * reference is cleared. Because the same views are reused, each show method resets the visibility
 * of the views it depends on.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;

import java.lang.ref.WeakReference;

public class PermissionAlert {
    private static PermissionAlert instance;
    @BindView(R.id.tv_alert_title)
    TextView tv_alert_title;
    @BindView(R.id.tv_notice_info)
    TextView tv_notice_info;
    @BindView(R.id.bt_alert_cancel)
    TextView bt_alert_cancel;

    @BindView(R.id.bt_alert_sure)
    TextView bt_alert_sure;
    @BindView(R.id.et_note)
    EditText et_note;


    /**
     * Created once in the constructor; every show call reconfigures and reshows this same dialog.
     */
    private final AlertDialog dialog;

    /**
     * Replaced on each show call, and onClick reads it, so clicks go to the listener of the most
     * recent show call.
     */
    OnAlertClickListener listener;
    private WeakReference<Activity> weakReference;

    public PermissionAlert(Activity context, boolean clickOutCanClose) {
        //弱引用持有Activity，Activity已销毁时不再操作弹窗
        weakReference = new WeakReference<>(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.alert_lay, null);
        // ButterKnife.bind runs PermissionAlert_ViewBinding, which fills the @BindView fields and
        // attaches the click handlers; the fields are null before this line, so the setText calls
        // must come after it.
        ButterKnife.bind(this, view);
        // Default button labels, kept until a show call passes non-empty replacements.
        bt_alert_cancel.setText(context.getResources().getString(R.string.cancel));
        bt_alert_sure.setText(context.getResources().getString(R.string.record_ok));
        builder.setView(view);
        // When false, back presses and taps outside do not close the dialog.
        builder.setCancelable(clickOutCanClose);
        dialog = builder.create();
    }


    public void dismiss() {
        if (weakReference != null && weakReference.get() != null) {
            dialog.dismiss();
        }
    }

    public void showAlert(String title, String info, String cancelText, String sureText, OnAlertClickListener listener) {
        if (weakReference != null && weakReference.get() != null) {
            // Hides the text field in case an earlier showEditeAlert call left it visible; while
            // it is hidden, onSure receives an empty string.
            et_note.setVisibility(View.GONE);
            tv_alert_title.setText(title);
            tv_notice_info.setVisibility(View.VISIBLE);
            tv_notice_info.setText(info);
            // Restored here because showTitleAndSure hides it.
            bt_alert_cancel.setVisibility(View.VISIBLE);
            // An empty or null text keeps the current label, which may be one set by an earlier
            // call rather than the default.
            if (!TextUtils.isEmpty(cancelText))
                bt_alert_cancel.setText(cancelText);
            if (!TextUtils.isEmpty(sureText))
                bt_alert_sure.setText(sureText);
            this.listener = listener;
            dialog.show();
        }
    }


    public void showEditeAlert(String title, String info, String cancelText, String sureText, String hintText, OnAlertClickListener listener) {
        if (weakReference != null && weakReference.get() != null) {
            tv_alert_title.setText(title);
            tv_notice_info.setText(info);
            tv_notice_info.setVisibility(View.VISIBLE);
            et_note.setVisibility(View.VISIBLE);
            bt_alert_cancel.setVisibility(View.VISIBLE);
            // The hint, like the labels, is only replaced when non-empty; text typed during an
            // earlier showing is not cleared here.
            if (!TextUtils.isEmpty(hintText))
                et_note.setHint(hintText);
            if (!TextUtils.isEmpty(cancelText))
                bt_alert_cancel.setText(cancelText);
            if (!TextUtils.isEmpty(sureText))
                bt_alert_sure.setText(sureText);
            this.listener = listener;
            dialog.show();
        }
    }


    /**
     * 只带标题提示框
     */
    public void showTitleAndSure(String title, String info, String sureText, OnAlertClickListener listener) {
        if (weakReference != null && weakReference.get() != null) {
            et_note.setVisibility(View.GONE);
            bt_alert_cancel.setVisibility(View.GONE);
            // Without info the message view is hidden, so only the title and the confirm button
            // show.
            if (TextUtils.isEmpty(info)) {
                tv_notice_info.setVisibility(View.GONE);
                tv_alert_title.setText(title);

            } else {
                tv_notice_info.setVisibility(View.VISIBLE);
                tv_notice_info.setText(info);
                tv_alert_title.setText(title);
            }

            if (!TextUtils.isEmpty(sureText))
                bt_alert_sure.setText(sureText);

            this.listener = listener;
            dialog.show();
        }
    }

    /**
     * Callback for the two buttons; onSure's argument is empty unless the field was visible, which
     * only showEditeAlert makes it.
     */
    public interface OnAlertClickListener {
        void onCanCel();

        void onSure(String edt);
    }

    /**
     * Neither branch closes the dialog itself; the dialog stays up until dismiss() is called or a
     * cancelable dialog is cancelled.
     */
    @OnClick({
            R.id.bt_alert_cancel
            , R.id.bt_alert_sure
    })
    public void onClick(View view) {
        if (weakReference != null && weakReference.get() != null) {
            switch (view.getId()) {
                case R.id.bt_alert_cancel:
                    if (listener != null) {
                        listener.onCanCel();
                    }
                    break;
                case R.id.bt_alert_sure:
                    // The field's visibility, set by the last show call, decides what onSure gets:
                    // for the input "  ok " it receives "ok", and with the field hidden it
                    // receives "".
                    if (et_note.getVisibility() == View.VISIBLE) {
                        if (listener != null) {
                            listener.onSure(et_note.getText().toString().trim());
                        }
                    } else {
                        if (listener != null) {
                            listener.onSure("");
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
