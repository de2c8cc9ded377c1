/*
 * Builds and shows a one-off notice dialog from the dialog_show_notice layout, in three variants:
 * dismiss-only, with a sure/cancel callback, and with the title row hidden. Each method inflates
 * the layout, wraps it in an AlertDialog, shows it, then fills in the message, title and button
 * texts. When a text argument is null or empty, the method uses a string resource instead. Every
 * tap dismisses the dialog; in the callback variants some taps also notify the listener after the
 * dismissal. Nothing is kept between calls, and each call creates a new view and dialog.
 */
package cn.net.alrilin.utils.popUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.Tools;

public class AlertMessageShowUtils {


    /**
     * Shows the dialog without notifying the caller: the confirm text, the cancel container and
     * the cancel text only dismiss it. showCancle must not be null, because it is unboxed in the
     * if below.
     */
    public static void showAlertMessage(Context mContext,String alertMessage,String leftTitle,String sure,String cancle,Boolean showCancle)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_notice, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        // An empty BitmapDrawable draws nothing, so the window's default background does not frame
        // the inflated layout.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the dialog no longer dismiss it, but the back key still can because the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_notcie_info = (TextView) view.findViewById(R.id.tv_notcie_info);
        tv_notcie_info.setText(alertMessage);

        TextView tv_left_name = view.findViewById(R.id.signal_name);
        // Example: a null or empty leftTitle shows R.string.notice_text; any other value is shown
        // as given.
        tv_left_name.setText(TextUtils.isEmpty(leftTitle)?mContext.getResources().getString(R.string.notice_text):leftTitle);

        TextView signal_close = view.findViewById(R.id.signal_close);
        signal_close.setText(TextUtils.isEmpty(sure)?mContext.getResources().getString(R.string.record_ok):sure);


        signal_close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout ll_cancle = view.findViewById(R.id.signal_cancel);
        ll_cancle.setOnClickListener(v -> dialog.dismiss());
        TextView tv_cancle_alert = view.findViewById(R.id.signal_cancel_alert);
        tv_cancle_alert.setText(TextUtils.isEmpty(cancle)?mContext.getResources().getString(R.string.push_ok):cancle);

        // Only the cancel text view is hidden; the signal_cancel container stays in the layout
        // with its own dismiss listener.
        if (showCancle)
            tv_cancle_alert.setVisibility(View.VISIBLE);
        else
            tv_cancle_alert.setVisibility(View.GONE);

        tv_cancle_alert.setOnClickListener(v -> dialog.dismiss());


    }

    /**
     * Same dialog, but the confirm and cancel texts call clickListener after dismissing, so
     * clickListener must be non-null once either is tapped. The signal_cancel container only
     * dismisses and calls nothing.
     */
    public static void showAlertMessage(Context mContext,String alertMessage,String leftTitle,String sure,String cancle,Boolean showCancle,OnClickListener clickListener)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_notice, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Because back still cancels the dialog, it can close without onSureClick or onCancelClick
        // ever being called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_notcie_info = (TextView) view.findViewById(R.id.tv_notcie_info);
        tv_notcie_info.setText(alertMessage);

        TextView tv_left_name = view.findViewById(R.id.signal_name);
        tv_left_name.setText(TextUtils.isEmpty(leftTitle)?mContext.getResources().getString(R.string.notice_text):leftTitle);

        TextView signal_close = view.findViewById(R.id.signal_close);
        signal_close.setText(TextUtils.isEmpty(sure)?mContext.getResources().getString(R.string.record_ok):sure);

        signal_close.setOnClickListener(v -> {
            // The dialog is already dismissed when onSureClick runs.
            dialog.dismiss();
            clickListener.onSureClick();
        });
        LinearLayout ll_cancle = view.findViewById(R.id.signal_cancel);
        ll_cancle.setOnClickListener(v -> dialog.dismiss());
        TextView tv_cancle_alert = view.findViewById(R.id.signal_cancel_alert);
        tv_cancle_alert.setText(TextUtils.isEmpty(cancle)?mContext.getResources().getString(R.string.push_ok):cancle);

        if (showCancle)
            tv_cancle_alert.setVisibility(View.VISIBLE);
        else
            tv_cancle_alert.setVisibility(View.GONE);

        tv_cancle_alert.setOnClickListener(v -> {
            dialog.dismiss();
            clickListener.onCancelClick();
        });


    }


    /**
     * Narrows fl_lay to fixed sizes and hides rl_title before filling in the texts; leftTitle is
     * still written into signal_name. Only the confirm text calls clickListener (onSureClick),
     * while the cancel text and container just dismiss.
     */
    public static void showAlertMessageNoTitle(Context mContext,String alertMessage,String leftTitle,String sure,String cancle,Boolean showCancle,OnClickListener clickListener)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_notice, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        //修改样式 去掉title
        FrameLayout frameLayout=(FrameLayout)view.findViewById(R.id.fl_lay);
        // These are LinearLayout params, so they replace any earlier params of fl_lay and take
        // effect only if its parent is a LinearLayout. The sizes come from Tools.dip2px with 100
        // and 45.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(Tools.dip2px(mContext,100),Tools.dip2px(mContext,45));
        frameLayout.setLayoutParams(layoutParams);
        RelativeLayout rl_title=(RelativeLayout)view.findViewById(R.id.rl_title);
        rl_title.setVisibility(View.GONE);


        TextView tv_notcie_info = (TextView) view.findViewById(R.id.tv_notcie_info);
        tv_notcie_info.setText(alertMessage);

        TextView tv_left_name = view.findViewById(R.id.signal_name);
        tv_left_name.setText(TextUtils.isEmpty(leftTitle)?mContext.getResources().getString(R.string.notice_text):leftTitle);

        TextView signal_close = view.findViewById(R.id.signal_close);
        signal_close.setText(TextUtils.isEmpty(sure)?mContext.getResources().getString(R.string.record_ok):sure);

        signal_close.setOnClickListener(v -> {
            dialog.dismiss();
            clickListener.onSureClick();
        });
        LinearLayout ll_cancle = view.findViewById(R.id.signal_cancel);
        ll_cancle.setOnClickListener(v -> dialog.dismiss());
        TextView tv_cancle_alert = view.findViewById(R.id.signal_cancel_alert);
        tv_cancle_alert.setText(TextUtils.isEmpty(cancle)?mContext.getResources().getString(R.string.push_ok):cancle);

        if (showCancle)
            tv_cancle_alert.setVisibility(View.VISIBLE);
        else
            tv_cancle_alert.setVisibility(View.GONE);

        tv_cancle_alert.setOnClickListener(v -> dialog.dismiss());


    }

    //接口回传
    public interface OnClickListener {
        /**
         * Called after the dialog is dismissed, when the confirm text is tapped in either callback
         * variant.
         */
        void onSureClick();
        /**
         * Called after dismissal when the cancel text is tapped in the listener overload of
         * showAlertMessage; showAlertMessageNoTitle never calls it.
         */
        void onCancelClick();
    }






}
