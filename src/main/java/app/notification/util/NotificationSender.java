/*
 * Contract for building, posting, finding and cancelling notifications, and for managing channels.
 * All three build paths take a NotificationConfig. buildNotification uses only that config, while
 * the styled and layout variants also take a push Bundle and a map of extra cells keyed by string.
 * Notifications are addressed either by tag alone or by a tag-and-id pair, and postNotification
 * and cancelNotification take that same pair.
 */
package app.notification.util;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.notification.layout.LayoutConfig;

import cell.CellConfig;

import com.solrarel.plush.NotificationChannelConfig;
import com.solrarel.plush.NotificationConfig;

import java.util.Map;

public interface NotificationSender {
    boolean areNotificationsEnabled(Context context);

    /**
     * Starts from a compat style, while buildLayoutNotification starts from a layout config.
     */
    Notification buildStyledNotification(Context context, NotificationCompat.Style style, Bundle pushBundle, Map<String, CellConfig> extraCells, NotificationConfig notificationConfig);

    /**
     * This is the only builder that needs no push bundle or extra cells.
     */
    Notification buildNotification(Context context, NotificationConfig notificationConfig);

    Notification buildLayoutNotification(Context context, LayoutConfig layoutConfig, Bundle pushBundle, Map<String, CellConfig> extraCells, NotificationConfig notificationConfig);

    void cancelByTag(Context context, String tag);

    /**
     * Targets one notification by tag and id together; cancelByTag takes the tag alone.
     */
    void cancelNotification(Context context, String tag, int id);

    /**
     * Looks up by tag only, the same key that cancelByTag uses.
     */
    boolean hasNotificationWithTag(Context context, String tag);

    /**
     * Channel checks and deleteChannel identify a channel by its string id, while createChannel
     * takes a whole NotificationChannelConfig.
     */
    boolean isChannelEnabled(Context context, String channelId);

    /**
     * Unlike the other checks, this one takes no Context.
     */
    boolean isGroupSupported();

    void postNotification(Context context, String tag, int id, Notification notification);

    void createChannel(Context context, NotificationChannelConfig notificationChannelConfig);

    void deleteChannel(Context context, String channelId);
}
