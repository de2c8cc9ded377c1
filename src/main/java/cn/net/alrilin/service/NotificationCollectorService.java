/*
 * Registers as a notification listener but ignores every posted and removed status-bar
 * notification, since both callbacks are empty.
 */
package cn.net.alrilin.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationCollectorService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }


}
