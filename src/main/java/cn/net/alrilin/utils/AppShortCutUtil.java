/*
 * Builds a badge broadcast naming this app's package and launcher activity class, then sends it;
 * does nothing when the package has no launch intent or that intent has no component.
 */
package cn.net.alrilin.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标。Sends the badge-count broadcast that launchers with badge support listen for.
 */
public class AppShortCutUtil {

    public static void setCount(int count, Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName component = launchIntent.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped, e.g. -3 is sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class is taken from the launch intent's component, i.e. the activity the home-screen
        // icon opens.
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
