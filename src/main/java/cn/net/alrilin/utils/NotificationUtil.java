/*
 * Posts Android notifications for device alarms, version updates, plain messages, download
 * progress and the install step after a download. Every notification gets its builder from
 * createNotificationBuilder, which on Android 8.0 and later first registers a channel. That
 * channel is either a high-importance one named after the app for alerts or a silent
 * low-importance one for downloads. Alarms are keyed by their own id and the plain message uses id
 * 0. The version, download-progress and download-finished notifications all use id 1, so each
 * replaces the previous one, and cancleDownloadNotify clears whichever is showing.
 */
package cn.net.alrilin.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.content.FileProvider;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.VersionUpdateActivity;
import cn.net.alrilin.engmode.EngModeUtils;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.NotifyInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {

    private String TAG = "NotificationUtil";
    private NotificationManager nm = null;
    private Map<Integer, Notification> notifications = null;
    private Context mContext = null;
    private BroadcastReceiver onClickReceiver;
    private String CANCLE_ACTION = "cancleNotification";
    /**
     * Filled from app_name in the constructor and used as the visible channel name, with .download
     * appended for the download channel.
     */
    private String CHANNEL_ONE_NAME = "";

    public NotificationUtil(Context context) {
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = new HashMap<Integer, Notification>();
        this.mContext = context;
        CHANNEL_ONE_NAME = context.getResources().getString(R.string.app_name);
    }

    //创建通知栏
    public Notification.Builder createNotificationBuilder() {
        Log.e(TAG,"-------createNotificationBuilder");
        // Defaults to the sound-enabled alert channel.
        return createNotificationBuilder(true);
    }

    /**
     * On Android 8.0 and later, sound true registers a channel whose id is the package name, with
     * high importance, lights, a badge and public lock-screen visibility. Sound false registers
     * the package name plus .download, with low importance and no lights, vibration or sound. The
     * channel is registered again on each call. An exception is swallowed, and the builder is then
     * returned without a channel id. Below 8.0 the channel step is skipped.
     */
    public Notification.Builder createNotificationBuilder(boolean sound) {
        Notification.Builder builder = new Notification.Builder(mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android8.0适配
            try {
                //Android获取包名
                if (sound) {
                    String packName = EngModeUtils.getPackageName(mContext);
                    //创建渠道
                    NotificationChannel notificationChannel = new NotificationChannel(packName, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(notificationChannel);
                    builder.setChannelId(packName);
                } else {
                    //创建渠道
                    String packName = EngModeUtils.getPackageName(mContext) + ".download";
                    String packNameDelete = CHANNEL_ONE_NAME + ".download";
                    NotificationChannel notificationChannel = new NotificationChannel(packName, packNameDelete, NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.enableLights(false); //如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                    notificationChannel.enableVibration(false);  //不振动
                    notificationChannel.setVibrationPattern(new long[]{0});
                    notificationChannel.setSound(null,null);//不播放声音

                    NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(notificationChannel);
                    builder.setChannelId(packName);
                }
            } catch (Exception e) {
            }
        }
        return builder;
    }

    //设备告警通知
    public void showOfEqu(NotifyInfo notifyInfo) {
        // Builds an alarm notification that opens AlarmDataActivity on tap. The intent carries an
        // Equipment under the extra "equ" holding the alarm's equipment id, name, rule id and
        // dtuSn. An id already present in the notifications map is skipped.
        Log.e(TAG, "显示通知");
        if (!notifications.containsKey(notifyInfo.getId())) {
            Intent intent = new Intent(mContext.getApplicationContext(), AlarmDataActivity.class);
            Equipment equipment = new Equipment();
            equipment.setId(notifyInfo.getEquipId());
            equipment.setEquipName(notifyInfo.getEquipName());
            equipment.setRuleId(notifyInfo.getRuleId());
            equipment.setDtuSn(notifyInfo.getDtuSn());
            intent.putExtra("equ", equipment);

            PendingIntent pIntent;
            // Android 12 and later require an explicit mutability flag. Each alarm uses its
            // notification id as request code, so it gets its own PendingIntent, and the
            // newest extras replace older ones for the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pIntent = PendingIntent.getActivity(mContext, notifyInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pIntent = PendingIntent.getActivity(mContext, notifyInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Resources res = mContext.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.push);
            Notification notification = createNotificationBuilder()
                    .setTicker(notifyInfo.getEquipName() + mContext.getString(R.string.equ_alarm))
                    .setSmallIcon(R.drawable.push_small)
                    .setLargeIcon(bmp)
                    .setContentTitle(notifyInfo.getEquipName() + " " + mContext.getString(R.string.equ_alarm))
                    .setSubText(mContext.getString(R.string.alarm_item) + notifyInfo.getMsg())
                    .setContentText(Html.fromHtml(mContext.getString(R.string.alarm_val) + "：<font size='6' color='#ff9900'>"
                            + notifyInfo.getValue() + "</font>"))
                    .setContentIntent(pIntent)
                    .setDefaults(Notification.DEFAULT_SOUND).build();
            notification.contentIntent = pIntent;
            // 点击后自动取消
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Posting under the alarm's own id lets different alarms show side by side, while a
            // repeated id replaces the visible entry. The flags assignment above replaces any
            // flags the builder set instead of adding to them.
            nm.notify(notifyInfo.getId(), notification);
        }
    }

    //版本更新
    public void showOfVer(String titileParam, String contentParam, Class<VersionUpdateActivity> zlassName) {
        // Opens the given activity on tap and posts under id 1, the slot shared with the download
        // notifications, so this notification and those replace each other. Before Android 12 it
        // uses request code 0 and flags 0, so an existing matching PendingIntent is reused
        // unchanged.
        Intent intent = new Intent(mContext, zlassName);
        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        }
        Resources res = mContext.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.push);
        Notification notification = createNotificationBuilder().setTicker(titileParam)
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(bmp)
                .setContentTitle(titileParam)
                .setContentText(contentParam)
                .setContentIntent(pIntent)
                .setDefaults(Notification.DEFAULT_SOUND).build();
        // 点击后自动取消
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(1, notification);
    }

    //普通通知
    public void show(String title, String content) {
        // Posts a plain notification with no tap action under the fixed id 0, so each call
        // replaces the previous plain message.
        Resources res = mContext.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.push);
        Notification notification = createNotificationBuilder()
                .setTicker(title)
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(bmp)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND).build();
        // 点击后自动取消
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(0, notification);
    }
    /**
     * Called repeatedly with a percentage from 0 to 100. Each call reposts id 1, so the single
     * entry updates in place; a value of 42 shows 42% and a bar at 42 of 100. It uses the silent
     * download channel, so updates make no sound.
     */
    public void downloadingShow(int value) {
        Intent intent = new Intent(mContext, VersionUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        }
        String tiltle = mContext.getString(R.string.app_name) + mContext.getString(R.string.notify_loading);
        Resources res = mContext.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.push);
        Notification notification = createNotificationBuilder(false)
                .setTicker(tiltle)
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(bmp)
                .setContentTitle(tiltle)
                .setContentText(mContext.getString(R.string.notify_had_load) + value + "%")
                .setProgress(100, value, false)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pIntent)
                .build();
        nm.notify(1, notification);
    }

    /**
     * 下载完成后点击打开apk安装
     */
    public void downloaFinishedShow(String savePath) {
        // Replaces the progress entry at id 1 with one that opens the installer for the file at
        // savePath when tapped, still on the silent channel.
        String tiltle = mContext.getString(R.string.app_name) + mContext.getString(R.string.download_finish);
        Resources res = mContext.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.push);
        PendingIntent pIntent = getInstallIntent(savePath);
        Notification notification = createNotificationBuilder(false)
                .setTicker(tiltle)
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(bmp)
                .setContentTitle(tiltle)
                .setContentText(mContext.getString(R.string.download_install))
                .setContentIntent(pIntent)
                .setWhen(System.currentTimeMillis())
                .build();
        // 点击后自动取消
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(1, notification);
    }

    /**
     * Wraps an ACTION_VIEW intent for the APK at savePath with the Android package MIME type. From
     * Android 7.0 it passes a FileProvider content URI under the authority
     * packageName.fileprovider. Earlier versions pass a plain file URI.
     */
    private PendingIntent getInstallIntent(String savePath) {
        File apkfile = new File(savePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //加强共享文件的安全性
            Uri contentUri = FileProvider.getUriForFile(mContext,
                    EngModeUtils.getPackageName(mContext) + ".fileprovider",
                    apkfile);//需与FileProvider的“android:authorities”值一致
            // The receiving app can open the content URI only with this read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {//7.0以下版本
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(savePath)),
                    "application/vnd.android.package-archive");
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        }
        return pendingIntent;
    }

    //取消通知栏
    public void cancleDownloadNotify() {
        // Removes whatever is posted under id 1, which may be the version, progress or
        // download-finished notification.
        nm.cancel(1);
    }
}
