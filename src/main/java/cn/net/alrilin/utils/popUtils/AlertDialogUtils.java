/*
 * Builds, shows and wires modal AlertDialogs from four layouts: exit_alert_dialog,
 * image_alert_dialog, exit_with_edite_dialog and alert_custom_input. Each method inflates its
 * layout, creates the dialog, blanks the window background, turns off cancel-on-outside-touch and
 * shows it, then looks up views in the inflated tree to set text, visibility and click handlers.
 * Button clicks go to one of three nested callback interfaces. The confirm/cancel variants leave
 * dismissal to the callback, while the input variants dismiss the dialog themselves before passing
 * the trimmed text. Several thin wrappers forward fixed flag sets to showAlertWithImage or
 * showCmdAlert, and no state is kept between calls.
 */
package cn.net.alrilin.utils.popUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.MyToast;

/**
 * Holds only static methods and nested interfaces, with no fields, so each call builds an
 * independent dialog.
 */
public class AlertDialogUtils {
    /**
     * Plain confirm/cancel dialog on exit_alert_dialog with one line of text in tv_altert_title.
     * Neither button dismisses the dialog here; the listener gets the dialog and must close it
     * itself. sureClickListener is dereferenced inside each click lambda, so it has to be non-null
     * by the time a button is tapped.
     */
    public static void showAlert(Context context, String title, String sure, String cancle,
                                 final onSureClickListener sureClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_alert_dialog, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        Window window = dialog.getWindow();
        // A BitmapDrawable with no bitmap draws nothing, so the default dialog frame is replaced
        // and only the inflated layout's own background is visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Only the buttons wired below can end the dialog; a tap outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        // Views are looked up on the inflated view rather than through the dialog, so filling them
        // after show() still finds them.
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_altert_title);
        tvTitle.setText(title);
        TextView cancleTv = (TextView) view.findViewById(R.id.tv_cancel_exit);
        TextView tvExitApp = (TextView) view.findViewById(R.id.tv_exit_app);
        LinearLayout llProgressInput = (LinearLayout) view.findViewById(R.id.ll_progress_input);
        // TextUtils.isEmpty is true for both null and "", so either value falls back to the string
        // resource; for example cancle = null shows R.string.cancel, while cancle = "No" shows
        // "No".
        cancleTv.setText(TextUtils.isEmpty(cancle) ? context.getResources().getString(R.string.cancel) : cancle);
        tvExitApp.setText(TextUtils.isEmpty(sure) ? context.getResources().getString(R.string.record_ok) : sure);
        cancleTv.setOnClickListener(v -> sureClickListener.onCancleClick(dialog));
        // The sure callback also receives the layout's ll_progress_input container, so the caller
        // can work with that part of the dialog before or instead of dismissing.
        tvExitApp.setOnClickListener(v -> sureClickListener.onSureClick(dialog, llProgressInput));
    }

    // 带提示标题的确认取消弹窗
    public static void showAlert(Context context, String noticeTitle, String title, String sure, String cancle,
                                 final onSureClickListener sureClickListener) {
        // Same dialog as the four-string overload, plus the tv_notice_title line filled with
        // noticeTitle. The two overloads differ only by arity: five Strings here, four there.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_alert_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_altert_title);
        tvTitle.setText(title);
        TextView tvNoticeTitle = (TextView) view.findViewById(R.id.tv_notice_title);
        // Visibility is forced to VISIBLE, so the notice line appears whatever its default
        // visibility in exit_alert_dialog is.
        tvNoticeTitle.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(noticeTitle);
        TextView cancleTv = (TextView) view.findViewById(R.id.tv_cancel_exit);
        TextView tvExitApp = (TextView) view.findViewById(R.id.tv_exit_app);
        LinearLayout llProgressInput = (LinearLayout) view.findViewById(R.id.ll_progress_input);
        cancleTv.setText(TextUtils.isEmpty(cancle) ? context.getResources().getString(R.string.cancel) : cancle);
        tvExitApp.setText(TextUtils.isEmpty(sure) ? context.getResources().getString(R.string.record_ok) : sure);
        cancleTv.setOnClickListener(v -> sureClickListener.onCancleClick(dialog));
        tvExitApp.setOnClickListener(v -> sureClickListener.onSureClick(dialog, llProgressInput));
    }

    // 带提示标题、只有取消按钮的其他样式弹窗
    public static void showAlertOtherTheme(Context context, String noticeTitle, String title, final onSureClickListener sureClickListener) {
        // Swaps the usual button row (ll_operate_view, set to GONE) for the ll_other_theme block,
        // which has a single cancel control. Only onCancleClick can be reached from this dialog;
        // onSureClick is never called, and the listener must dismiss the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_alert_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_altert_title);
        tvTitle.setText(title);
        TextView tvNoticeTitle = (TextView) view.findViewById(R.id.tv_notice_title);
        tvNoticeTitle.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(noticeTitle);
        LinearLayout llOperate = (LinearLayout) view.findViewById(R.id.ll_operate_view);
        llOperate.setVisibility(View.GONE);
        LinearLayout llOtherTheme = (LinearLayout) view.findViewById(R.id.ll_other_theme);
        llOtherTheme.setVisibility(View.VISIBLE);
        TextView tvOtherThemeCancel = (TextView) view.findViewById(R.id.tv_other_theme_cancel);
        tvOtherThemeCancel.setOnClickListener(v -> sureClickListener.onCancleClick(dialog));
    }

    // 带标题的确认取消弹窗
    public static void showAlertWithTitle(Context context, String title, String subTitle, boolean showSubTitle, String sure, String cancle,
                                          final onSureClickListener sureClickListener) {
        // Uses tv_title as the heading and reuses tv_altert_title as a subtitle. showSubTitle
        // decides whether the subtitle is shown and whether the heading gets the larger padding
        // below. Button labels, defaults and callbacks are the same as in showAlert.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_alert_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitles = (TextView) view.findViewById(R.id.tv_title);
        tvTitles.setVisibility(View.VISIBLE);
        tvTitles.setText(title);
        if (!showSubTitle) {
            // With no subtitle, the heading alone fills the body, so it gets 20dp sides, 40dp top
            // and 38dp bottom padding, converted to pixels by Tools.dip2px.
            tvTitles.setPadding(Tools.dip2px(context, 20), Tools.dip2px(context, 40), Tools.dip2px(context, 20), Tools.dip2px(context, 38));
            // The new WRAP_CONTENT params replace the heading's params from the layout entirely,
            // so any weight, gravity or margins set there are dropped, and the bottom margin is
            // pinned to 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 0;
            tvTitles.setLayoutParams(layoutParams);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_altert_title);
        tvTitle.setText(subTitle);
        // setText runs even when the subtitle is hidden; GONE also removes its space, so the
        // heading block closes up.
        tvTitle.setVisibility(showSubTitle ? View.VISIBLE : View.GONE);
        TextView cancleTv = (TextView) view.findViewById(R.id.tv_cancel_exit);
        TextView tvExitApp = (TextView) view.findViewById(R.id.tv_exit_app);
        LinearLayout llProgressInput = (LinearLayout) view.findViewById(R.id.ll_progress_input);
        cancleTv.setText(TextUtils.isEmpty(cancle) ? context.getResources().getString(R.string.cancel) : cancle);
        tvExitApp.setText(TextUtils.isEmpty(sure) ? context.getResources().getString(R.string.record_ok) : sure);
        cancleTv.setOnClickListener(v -> sureClickListener.onCancleClick(dialog));
        tvExitApp.setOnClickListener(v -> sureClickListener.onSureClick(dialog, llProgressInput));
    }

    // 有标题 带红色subTitle的提示
    public static void showAlertWithTitleWithRed(Context context, String title, String subTitle, boolean showSubTitle, String sure, String cancle,
                                                 final onSureClickListener sureClickListener) {
        // Identical to showAlertWithTitle except that the subtitle text takes the color_F56C6C
        // color resource. The padding and layout-params swap for a hidden subtitle works the same
        // way.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_alert_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitles = (TextView) view.findViewById(R.id.tv_title);
        tvTitles.setVisibility(View.VISIBLE);
        tvTitles.setText(title);
        if (!showSubTitle) {
            tvTitles.setPadding(Tools.dip2px(context, 20), Tools.dip2px(context, 40), Tools.dip2px(context, 20), Tools.dip2px(context, 38));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 0;
            tvTitles.setLayoutParams(layoutParams);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_altert_title);
        tvTitle.setText(subTitle);
        tvTitle.setTextColor(context.getResources().getColor(R.color.color_F56C6C));
        tvTitle.setVisibility(showSubTitle ? View.VISIBLE : View.GONE);
        TextView cancleTv = (TextView) view.findViewById(R.id.tv_cancel_exit);
        TextView tvExitApp = (TextView) view.findViewById(R.id.tv_exit_app);
        LinearLayout llProgressInput = (LinearLayout) view.findViewById(R.id.ll_progress_input);
        cancleTv.setText(TextUtils.isEmpty(cancle) ? context.getResources().getString(R.string.cancel) : cancle);
        tvExitApp.setText(TextUtils.isEmpty(sure) ? context.getResources().getString(R.string.record_ok) : sure);
        cancleTv.setOnClickListener(v -> sureClickListener.onCancleClick(dialog));
        tvExitApp.setOnClickListener(v -> sureClickListener.onSureClick(dialog, llProgressInput));
    }

    // 带图片头部的弹出框
    public static AlertDialog showHeadIsImageWithSureAlert(Context context, String msg, int imageId, String confirmText, onAlertClickListener onAlertClickListener) {
        // Flags in order: showTitle false, showImage true, showMsg true, showCancel true,
        // showConfirm true, showLeftText false. The empty cancleText makes the cancel label fall
        // back to R.string.record_no.
        return showAlertWithImage(context, false, true, true, true, true, false,
                "", "", msg, "", imageId, confirmText, onAlertClickListener);
    }

    // 带图片头部的弹出框带确认和取消按钮
    public static AlertDialog showHeadIsImageWithSureAndCancelAlert(Context context, String msg, int imageId, String confirmText, onAlertClickListener onAlertClickListener) {
        // Passes exactly the same arguments as showHeadIsImageWithSureAlert, so both show the
        // image, the message, a default-labelled cancel button and the confirm button.
        return showAlertWithImage(context, false, true, true, true, true, false,
                "", "", msg, "", imageId, confirmText, onAlertClickListener);
    }

    // 带图片头部的弹出框,只有取消按钮
    public static AlertDialog showHeadIsImageWithCancellert(Context context, String msg, int imageId, String concalText, onAlertClickListener onAlertClickListener) {
        // Here showConfirm is false and showCancel is true, so only the cancel control appears,
        // labelled concalText or R.string.record_no when that is empty. The confirm button is
        // GONE, but its listener is still attached.
        return showAlertWithImage(context, false, true, true, true, false, false,
                "", "", msg, concalText, imageId, "", onAlertClickListener);
    }

    // 带关闭按钮和中间文字的确认取消弹出框
    public static void showLeftTextAndCloseWithSureAndCancel(Context context, String centerText, String cancleText, String confirmText, onAlertClickListener onAlertClickListener) {
        // showLeftText is true, so the header row with centerText and the close icon replaces the
        // image block. imageId -1 is never used because showImage is false. The returned dialog is
        // discarded, so callers can only reach it through the listener.
        showAlertWithImage(context, false, false, false, true, true, true,
                centerText, "", "", cancleText, -1, confirmText, onAlertClickListener);
    }

    // 带图片的弹框
    public static AlertDialog showAlertWithImage(Context context, boolean showTitle, boolean showImage, boolean showMsg, boolean showCancel, boolean showConfirm, boolean showLeftText
            , String centerText, String title, String msg, String cancleText, int imageId, String confirmText, onAlertClickListener onAlertClickListener) {

        // Each show* flag switches one region between VISIBLE and GONE. Text and image are applied
        // only to regions that are shown. The dialog is returned so callers can dismiss it later
        // without waiting for a click.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.image_alert_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 头部
        LinearLayout llAlterHeader = (LinearLayout) view.findViewById(R.id.ll_alter_header);
        LinearLayout llAlterWithImage = (LinearLayout) view.findViewById(R.id.ll_alert_with_image);
        TextView tvAlertCenterInfo = (TextView) view.findViewById(R.id.tv_alert_center_info);
        ImageView iv_alert_close = (ImageView) view.findViewById(R.id.iv_alert_close);
        // The close icon dismisses directly and does not notify onAlertClickListener, so neither
        // callback fires when the dialog is closed this way.
        iv_alert_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // showLeftText picks exactly one header: the text header (ll_alter_header) or the image
        // block (ll_alert_with_image). The other one is always GONE.
        if (showLeftText) {
            llAlterHeader.setVisibility(View.VISIBLE);
            tvAlertCenterInfo.setText(centerText);
            llAlterWithImage.setVisibility(View.GONE);
        } else {
            llAlterHeader.setVisibility(View.GONE);
            llAlterWithImage.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_altert_title);
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_altert_msg);
        if (showMsg) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
        ImageView ivAlertImage = (ImageView) view.findViewById(R.id.iv_alert_image);
        if (showImage) {
            ivAlertImage.setVisibility(View.VISIBLE);
            // imageId must be a valid drawable resource whenever showImage is true; the wrappers
            // pass the caller's id straight through.
            ivAlertImage.setImageResource(imageId);
        } else {
            ivAlertImage.setVisibility(View.GONE);
        }
        TextView tvAlertCancle = (TextView) view.findViewById(R.id.tv_alert_cancel);
        Button btAlertSure = (Button) view.findViewById(R.id.bt_alert_sure);

        if (showCancel && showConfirm) {
            // The cast requires the button's parent to be a LinearLayout. The 10dp left margin is
            // added only when both buttons are visible, so a lone button keeps its layout margins.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btAlertSure.getLayoutParams();
            params.setMargins(Tools.dip2px(context, 10), 0, 0, 0);
            btAlertSure.setLayoutParams(params);
        }

        if (showCancel) {
            tvAlertCancle.setVisibility(View.VISIBLE);
            // An empty or null cancleText shows R.string.record_no, not R.string.cancel as the
            // exit_alert_dialog variants use.
            tvAlertCancle.setText(TextUtils.isEmpty(cancleText) ? context.getResources().getString(R.string.record_no) : cancleText);
        } else {
            tvAlertCancle.setVisibility(View.GONE);
        }

        if (showConfirm) {
            btAlertSure.setVisibility(View.VISIBLE);
            btAlertSure.setText(TextUtils.isEmpty(confirmText) ? context.getString(R.string.record_ok) : confirmText);
        } else {
            btAlertSure.setVisibility(View.GONE);
        }

        // Both click listeners are attached whatever the show flags are, and onAlertClickListener
        // is dereferenced on click, so it must be non-null. Neither path dismisses the dialog; the
        // callback receives it to do so.
        tvAlertCancle.setOnClickListener(v -> {
            onAlertClickListener.onCancleClick(dialog);
        });
        btAlertSure.setOnClickListener(v -> {
            onAlertClickListener.onSureClick(dialog);
        });
        return dialog;
    }

    // 带输入框的弹出框
    public static void showAlertWithEditeText(Context context, String title, onSureWithResultListener listener) {
        // Single-field input dialog. Cancel just dismisses, without any callback. Confirm trims
        // the text, and if nothing is left it shows a toast and keeps the dialog open. Otherwise
        // it dismisses and passes the trimmed value on. For example, "  abc " yields "abc", while
        // "   " trims to "" and triggers the toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_with_edite_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText etAlert = (EditText) view.findViewById(R.id.et_alert);
        TextView tvAlertCancle = (TextView) view.findViewById(R.id.tv_alert_cancel);
        Button btAlertSure = (Button) view.findViewById(R.id.bt_alert_sure);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btAlertSure.getLayoutParams();
        params.setMargins(Tools.dip2px(context, 10), 0, 0, 0);
        btAlertSure.setLayoutParams(params);

        tvAlertCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btAlertSure.setOnClickListener(v -> {
            String value = etAlert.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                // The fixed toast text comes from R.string.engineering_mode_password. Use
                // showAlertWithEditeTextAndHint when a different empty-input message is needed.
                MyToast.showToastEvery(context, context.getResources().getString(R.string.engineering_mode_password));
                return;
            }
            // Dismissing before the null check closes the dialog even when no listener was
            // supplied.
            dialog.dismiss();
            if (listener != null) {
                dialog.dismiss();
                listener.onResultHandler(value);
            }
        });
    }

    // 带输入框带hint的弹出框

    /**
     * @param title    文字
     * @param hint     etext的placehold
     * @param errorMsg : 当输入内容为空时弹出的错误提示
     * @param listener 点击后的回调
     */
    public static void showAlertWithEditeTextAndHint(Context context, String title, String hint, String errorMsg, onSureWithResultListener listener) {
        // Same flow as showAlertWithEditeText, but the caller supplies both the placeholder and
        // the empty-input toast text.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_with_edite_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText etAlert = (EditText) view.findViewById(R.id.et_alert);
        // The hint is applied only when non-empty, so null or "" keeps whatever hint the layout
        // defines.
        if (!TextUtils.isEmpty(hint)) {
            etAlert.setHint(hint);
        }
        TextView tvAlertCancle = (TextView) view.findViewById(R.id.tv_alert_cancel);
        Button btAlertSure = (Button) view.findViewById(R.id.bt_alert_sure);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btAlertSure.getLayoutParams();
        params.setMargins(Tools.dip2px(context, 10), 0, 0, 0);
        btAlertSure.setLayoutParams(params);

        tvAlertCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btAlertSure.setOnClickListener(v -> {
            String value = etAlert.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                // errorMsg goes straight to the toast; the caller decides what it says, including
                // null or empty.
                MyToast.showToastEvery(context, errorMsg);
                return;
            }
            dialog.dismiss();
            if (listener != null) {
                dialog.dismiss();
                listener.onResultHandler(value);
            }
        });
    }

    // 输入自定义命令
    public static AlertDialog showAlertCustomInputshow(Context context, String moreEditHint, String customMsg, onSureWithResultListener listener) {
        // Multi-line command mode: editMore is true, while the select row, the single-line field
        // and every network option are off. The "" pingType falls into the all_label branch, but
        // that label is never read, because confirm takes the editMore path and returns only the
        // trimmed command text.
        return showCmdAlert(context, context.getResources().getString(R.string.custom_hint), "", "", true, moreEditHint, customMsg, false,
                false, "", false, false, false, false, listener);
    }

    // 命令参数输入及网络类型选择
    public static AlertDialog showAlertclickCmdShow(Context context, String pingHost, String pingType, String title, String signalHit, boolean showSignalinput, boolean showlan, boolean showWan, boolean showWlan, boolean showIte, onSureWithResultListener listener) {
        // Network-target mode: editMore is false and the select view is shown. The result is
        // either the network code alone or host;code, depending on showSignalinput.
        return showCmdAlert(context, title, pingHost, pingType, false, "", "", true,
                showSignalinput, signalHit, showlan, showWan, showWlan, showIte, listener);
    }

    /**
     * 带输入框弹出框
     *
     * @param context         -------
     * @param title           -------标题
     * @param pingHost        -------单行输入框的初始内容
     * @param pingType        -------初始选中的网络类型(lan/wan/wlan/lte/all)
     * @param editMore        -------是否显示多行命令输入框
     * @param editMoreHint    -------多行命令输入框的hint
     * @param customMsg       -------多行命令输入框的初始内容
     * @param showSelectView  -------是否显示选择项
     * @param showSignalinput -------是否显示单行输入框
     * @param signalHint      -------单行输入框的hint
     * @param listener        -------点击确定传递的字符串
     */
    public static AlertDialog showCmdAlert(Context context, String title, String pingHost, String pingType, boolean editMore, String editMoreHint, String customMsg, boolean showSelectView, boolean showSignalinput,
                                           String signalHint, boolean showlan, boolean showWan, boolean showWlan, boolean showIte, onSureWithResultListener listener) {

        // Runs in one of two modes chosen by editMore. With editMore, only the multi-line field
        // counts and its trimmed text is returned. Without it, the single-line host (when shown)
        // and the chosen network label are joined into a result string. The close row and Cancel
        // dismiss without notifying the listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_custom_input, null);
        final AlertDialog dialog = builder.setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.ll_close);
        llClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        EditText etAlert = (EditText) view.findViewById(R.id.et_input_more);
        if (editMore) {
            etAlert.setVisibility(View.VISIBLE);
            etAlert.setHint(editMoreHint);
            etAlert.setText(customMsg);
        } else {
            etAlert.setVisibility(View.GONE);
        }
        LinearLayout llSelect = (LinearLayout) view.findViewById(R.id.ll_select);
        EditText etInputSignal = (EditText) view.findViewById(R.id.et_input_signal);
        etInputSignal.setVisibility(showSignalinput ? View.VISIBLE : View.GONE);
        // The initial host text is set even when the field is hidden, but it is read on confirm
        // only when showSignalinput is true.
        etInputSignal.setText(pingHost);
        TextView tvSelect = (TextView) view.findViewById(R.id.tv_select);
        // pingType is compared with equals, so it must be non-null. Any value other than lan, wan,
        // wlan or lte, including "" and "all", shows all_label.
        if (pingType.equals("lan")) {
            tvSelect.setText(context.getResources().getString(R.string.lan_label));
        } else if (pingType.equals("wan")) {
            tvSelect.setText(context.getResources().getString(R.string.wan_label));
        } else if (pingType.equals("wlan")) {
            tvSelect.setText(context.getResources().getString(R.string.wlan_label));
        } else if (pingType.equals("lte")) {
            tvSelect.setText(context.getResources().getString(R.string.lte_label));
        } else {
            // 其他类型都按 all 显示
            tvSelect.setText(context.getResources().getString(R.string.all_label));
        }
        LinearLayout llShowSelect = (LinearLayout) view.findViewById(R.id.ll_select_view);
        ImageView ivShow = (ImageView) view.findViewById(R.id.iv_show);
        // The arrow icon and the label both toggle the option list (ll_select_view) between
        // VISIBLE and GONE, so either one opens and closes it.
        ivShow.setOnClickListener(v -> {
            if (llShowSelect.getVisibility() == View.VISIBLE) {
                llShowSelect.setVisibility(View.GONE);
            } else {
                llShowSelect.setVisibility(View.VISIBLE);
            }
        });
        tvSelect.setOnClickListener(v -> {
            if (llShowSelect.getVisibility() == View.VISIBLE) {
                llShowSelect.setVisibility(View.GONE);
            } else {
                llShowSelect.setVisibility(View.VISIBLE);
            }
        });
        TextView tvLan = (TextView) view.findViewById(R.id.tv_lan);
        // Each network option is hidden or shown by its own flag. Picking one closes the list and
        // writes the matching label into tvSelect, which is the only place the choice is stored.
        tvLan.setVisibility(showlan ? View.VISIBLE : View.GONE);
        tvLan.setOnClickListener(v -> {
            llShowSelect.setVisibility(View.GONE);
            tvSelect.setText(context.getResources().getString(R.string.lan_label));
        });
        TextView tvWan = (TextView) view.findViewById(R.id.tv_wan);
        tvWan.setVisibility(showWan ? View.VISIBLE : View.GONE);
        tvWan.setOnClickListener(v -> {
            llShowSelect.setVisibility(View.GONE);
            tvSelect.setText(context.getResources().getString(R.string.wan_label));
        });
        TextView tvWlan = (TextView) view.findViewById(R.id.tv_wlan);
        tvWlan.setVisibility(showWlan ? View.VISIBLE : View.GONE);
        tvWlan.setOnClickListener(v -> {
            llShowSelect.setVisibility(View.GONE);
            tvSelect.setText(context.getResources().getString(R.string.wlan_label));
        });
        TextView tvLte = (TextView) view.findViewById(R.id.tv_lte);
        tvLte.setVisibility(showIte ? View.VISIBLE : View.GONE);
        tvLte.setOnClickListener(v -> {
            llShowSelect.setVisibility(View.GONE);
            tvSelect.setText(context.getResources().getString(R.string.lte_label));
        });
        TextView tvAll = (TextView) view.findViewById(R.id.tv_all);
        // tv_all has no visibility flag, so "all" can always be picked whenever the option list
        // opens.
        tvAll.setOnClickListener(v -> {
            llShowSelect.setVisibility(View.GONE);
            tvSelect.setText(context.getResources().getString(R.string.all_label));
        });
        if (showSelectView) {
            llSelect.setVisibility(View.VISIBLE);
            // The single-line hint is applied only when the select row is shown. Otherwise the
            // layout's own hint stays on etInputSignal.
            etInputSignal.setHint(signalHint);
        } else {
            llSelect.setVisibility(View.GONE);
        }
        TextView tvAlertCancle = (TextView) view.findViewById(R.id.tv_alert_cancel);
        tvAlertCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        Button btAlertSure = (Button) view.findViewById(R.id.bt_alert_sure);
        // Reads the inputs only at confirm time. In editMore mode an empty trimmed command shows
        // the custom_hint toast and keeps the dialog open. In network mode an empty host is
        // rejected only when the host field is shown. No null check is done on listener before it
        // is called, unlike the edit-text dialogs.
        btAlertSure.setOnClickListener(v -> {
            String input = "";
            if (editMore) {
                input = etAlert.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    MyToast.showToastEvery(context, context.getResources().getString(R.string.custom_hint));
                    return;
                }
                dialog.dismiss();
                listener.onResultHandler(input);

            } else {
                if (showSignalinput) {
                    input = etInputSignal.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        MyToast.showToastEvery(context, context.getResources().getString(R.string.ping_hint));
                        return;
                    }
                }

                // 将显示的文字转换为网络类型,未匹配时保留原文字
                String netType = tvSelect.getText().toString().trim();
                // The label is mapped back through the same string resources used to set it, so
                // the result carries a fixed code such as "lan" whatever the localized label text
                // is.
                if (netType.equals(context.getResources().getString(R.string.lan_label))) {
                    netType = "lan";
                } else if (netType.equals(context.getResources().getString(R.string.wan_label))) {
                    netType = "wan";
                } else if (netType.equals(context.getResources().getString(R.string.wlan_label))) {
                    netType = "wlan";
                } else if (netType.equals(context.getResources().getString(R.string.lte_label))) {
                    netType = "lte";
                } else if (netType.equals(context.getResources().getString(R.string.all_label))) {
                    netType = "all";
                }
                dialog.dismiss();
                // Result format: with the host field shown, trimmed host, ";" and code, for
                // example " host1 " with the lan label gives "host1;lan". Without the host field,
                // only the code is passed, for example "wan".
                listener.onResultHandler(showSignalinput ? input + ";" + netType : netType);
            }
        });

        // The dialog is returned right after show(), so the caller can dismiss it before any
        // button is tapped.
        return dialog;
    }

    /**
     * 显示一个带按钮和文字的操作框
     */
    public static void showTextAndOperate(Context context, String title, onAlertClickListener listener) {
        // Reuses the input layout as a plain two-button prompt: the field is set to INVISIBLE,
        // which unlike GONE keeps its space in the layout. Both buttons forward to listener
        // without dismissing, so the callback must close the dialog, and listener must be
        // non-null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_with_edite_dialog, null);
        final AlertDialog dialog = builder.setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText etAlert = (EditText) view.findViewById(R.id.et_alert);
        etAlert.setVisibility(View.INVISIBLE);
        TextView tvAlertCancle = (TextView) view.findViewById(R.id.tv_alert_cancel);
        Button btAlertSure = (Button) view.findViewById(R.id.bt_alert_sure);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btAlertSure.getLayoutParams();
        params.setMargins(Tools.dip2px(context, 10), 0, 0, 0);
        btAlertSure.setLayoutParams(params);

        tvAlertCancle.setOnClickListener(v -> {
            listener.onCancleClick(dialog);
        });
        btAlertSure.setOnClickListener(v -> {
            listener.onSureClick(dialog);
        });
    }

    /**
     * Callback for the exit_alert_dialog variants. Both methods get the undismissed dialog, and
     * onSureClick also gets the layout's ll_progress_input container.
     */
    public interface onSureClickListener {
        void onCancleClick(AlertDialog dailog);

        void onSureClick(AlertDialog dailog, LinearLayout llProgressInput);
    }

    /**
     * Receives the validated input. From the edit-text dialogs it is non-empty trimmed text. From
     * showCmdAlert it is either the command text or a network code optionally prefixed with
     * "host;".
     */
    public interface onSureWithResultListener {
        void onResultHandler(String reslut);
    }

    /**
     * Callback for the image and text-and-operate dialogs. Both methods receive the dialog still
     * showing, and closing it is up to the implementation.
     */
    public interface onAlertClickListener {
        void onCancleClick(AlertDialog dailog);

        void onSureClick(AlertDialog dailog);
    }
}
