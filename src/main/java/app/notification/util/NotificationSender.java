package app.notification.util;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.o_2;

import app.notification.layout.LayoutConfig;

import com.solrarel.plush.NotificationChannelConfig;
import com.solrarel.plush.NotificationConfig;

import java.util.Map;

/**
 * Covers building, posting, cancelling and checking notifications and channels.
 */
public interface NotificationSender {
    boolean areNotificationsEnabled(Context context);

    /**
     * Starts from an existing compat builder, while buildNotificationFromData starts from a layout
     * config.
     */
    Notification buildCompatNotification(Context context, o_2.k_2 builder, Bundle extras, Map data, NotificationConfig notificationConfig);

    Notification buildNotification(Context context, NotificationConfig notificationConfig);

    Notification buildNotificationFromData(Context context, LayoutConfig layoutConfig, Bundle extras, Map data, NotificationConfig notificationConfig);

    void cancelNotification(Context context, String tag);

    /**
     * Targets one notification by tag and id together; cancelNotification takes the tag alone.
     */
    void cancelNotificationById(Context context, String tag, int id);

    void dismissNotification(Context context, String tag);

    boolean isChannelActive(Context context, String channelId);

    boolean isPushEnabled(Context context, String channelId);

    boolean isSupported();

    void postNotification(Context context, String tag, int id, Notification notification);

    void showNotification(Context context, NotificationChannelConfig notificationChannelConfig);
}
