package app.database

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

/**
 * Static helpers for [Cursor] and [ActivityManager] calls.
 */
public object CursorHelper {
    /**
     * Gets the notification URI from [cursor].
     */
    @JvmStatic
    public fun getNotificationUri(cursor: Cursor): Uri = cursor.notificationUri

    /**
     * Gets whether this is a low RAM device.
     */
    @JvmStatic
    public fun isLowRamDevice(activityManager: ActivityManager): Boolean = activityManager.isLowRamDevice
}
