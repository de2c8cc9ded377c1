/*
 * Shows short messages as toasts built from one custom dark layout, pinned bottom-centre and
 * lifted by half the screen height minus 200 pixels. Each call inflates a fresh view, sets its
 * text, logs it at error level and shows it. Most methods store their toast in the shared static
 * toast field. showToast reuses that field and sets position and duration only when it is still
 * null, so it inherits whatever duration the last writer set. The show, show2 and showEventTime2
 * families take no caller context and use EmcpApplication.context instead. The String variants of
 * showToast, show and show2 silently skip messages containing either of two fixed phrases.
 */
package cn.net.alrilin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;

/**
 * Toast提示工具类
 *
 */
public class MyToast {
    public static boolean isShow = true;
    private static Toast toast = null;
    private Context context;
    private static MyToast instance;
    private static long oneTime, twoTime;
    private static int oldMsgId;
    private static String oldMsg;
    private static String TAG = "MyToast";

    /**
     * Drops the message when str contains either filtered phrase, and str must be non-null because
     * contains is called on it first. Position and LENGTH_SHORT are applied only when this method
     * creates the shared toast. After a Long, show, show2 or showEventTime2 call, the reused toast
     * keeps LENGTH_LONG. Only the view is replaced on each call.
     */
    public static void showToast(Context context, String str) {
        if (!str.contains("数据不存在或者没有访问权限") && !str.contains("未知")) {
            Log.e(TAG, "content=" + str);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
            TextView et = (TextView) view.findViewById(R.id.tvToast);
            if (toast == null) {
                toast = new Toast(context);
                int tangjiMax = Tools.getScreenHeight(context);
                // Worked example: on a 1920-pixel-tall screen the y offset is 1920 / 2 - 200 = 760
                // pixels above the bottom edge; a screen under 400 pixels tall gives a negative
                // offset.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setView(view);
            et.setText(str);
            toast.show();
        }
    }

    /**
     * Follows the same reuse rule as the String overload but has no phrase filter. The resource is
     * resolved once for the log and again by setText.
     */
    public static void showToast(Context context, int textId) {
        Log.e(TAG, "content=" + context.getResources().getString(textId));
        int tangjiMax = Tools.getScreenHeight(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setView(view);
        et.setText(textId);
        toast.show();
    }

    /**
     * Always builds a new toast and stores it in the shared field, so the next showToast call
     * reuses this LENGTH_SHORT toast and its settings.
     */
    public static void showToastEvery(Context context, String str) {
        Log.e(TAG, "content=" + str);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(context);
        int tangjiMax = Tools.getScreenHeight(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        et.setText(str);
        toast.show();
    }
    /**
     * Uses the same steps and the same layout as showToastEvery(Context, String), including
     * overwriting the shared toast.
     */
    public static void showToastEveryGray(Context context, String str) {
        Log.e(TAG, "content=" + str);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(context);
        int tangjiMax = Tools.getScreenHeight(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        et.setText(str);
        toast.show();
    }
    /**
     * Uses the same steps as showToastEvery, but takes a string resource id, which is resolved for
     * the log before being set on the view.
     */
    public static void showToastEveryGray(Context context, int textId) {
        Log.e(TAG, "content=" + context.getResources().getString(textId));
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(context);
        int tangjiMax = Tools.getScreenHeight(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        et.setText(textId);
        toast.show();
    }

    /**
     * Builds a local toast instead of writing the shared field, so the toast that showToast reuses
     * is left untouched.
     */
    public static void showToastEvery(Context context, int textId) {
        Log.e(TAG, "content=" + context.getResources().getString(textId));
        int tangjiMax = Tools.getScreenHeight(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        et.setText(textId);
        mToast.show();
    }




    /**
     * Replaces the shared toast with a LENGTH_LONG one, and later showToast calls then reuse it
     * with that long duration.
     */
    public static void showToastEveryLong(Context context, String str) {
        Log.e(TAG, "content=" + str);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(context);
        int tangjiMax = Tools.getScreenHeight(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        et.setText(str);
        toast.show();
    }

    /**
     * Uses a local LENGTH_LONG toast, so, unlike the String overload, it does not change the
     * shared toast.
     */
    public static void showToastEveryLong(Context context, int textId) {
        Log.e(TAG, "content=" + context.getResources().getString(textId));
        int tangjiMax = Tools.getScreenHeight(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(view);
        et.setText(textId);
        mToast.show();
    }

    /**
     * Takes its context from EmcpApplication.context, so no activity is needed. It applies the
     * same phrase filter as showToast but always creates a new LENGTH_LONG toast in the shared
     * field.
     */
    public static void show(String str) {
        if (!str.contains("数据不存在或者没有访问权限") && !str.contains("未知")) {
            View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.toast_balck_lay, null);
            TextView et = (TextView) view.findViewById(R.id.tvToast);
            toast = new Toast(EmcpApplication.context);
            int tangjiMax = Tools.getScreenHeight(EmcpApplication.context);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            et.setText(str);
            toast.show();
        }
    }

    /**
     * Has no phrase filter, unlike show(String).
     */
    public static void show(int textId) {
        View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(EmcpApplication.context);
        int tangjiMax = Tools.getScreenHeight(EmcpApplication.context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        et.setText(textId);
        toast.show();
    }

    /**
     * Uses the same steps and filter as show(String).
     */
    public static void show2(String str) {
        if (!str.contains("数据不存在或者没有访问权限") && !str.contains("未知")) {
            View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.toast_balck_lay, null);
            TextView et = (TextView) view.findViewById(R.id.tvToast);
            toast = new Toast(EmcpApplication.context);
            int tangjiMax = Tools.getScreenHeight(EmcpApplication.context);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            et.setText(str);
            toast.show();
        }
    }

    /**
     * The int goes to setText(int), so it must be a string resource id, not a number to display.
     */
    public static void show2(int str) {
        View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(EmcpApplication.context);
        int tangjiMax = Tools.getScreenHeight(EmcpApplication.context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        et.setText(str);
        toast.show();
    }

    /**
     * Uses the same steps as show2(int): a resource id, no filter, and a new LENGTH_LONG toast in
     * the shared field.
     */
    public static void showEventTime2(int str) {
        View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(EmcpApplication.context);
        int tangjiMax = Tools.getScreenHeight(EmcpApplication.context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        et.setText(str);
        toast.show();
    }

    /**
     * Unlike show and show2, this String overload has no phrase filter, so every message is shown.
     */
    public static void showEventTime2(String str) {
        View view = LayoutInflater.from(EmcpApplication.context).inflate(R.layout.toast_balck_lay, null);
        TextView et = (TextView) view.findViewById(R.id.tvToast);
        toast = new Toast(EmcpApplication.context);
        int tangjiMax = Tools.getScreenHeight(EmcpApplication.context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tangjiMax / 2 - 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        et.setText(str);
        toast.show();
    }

}
