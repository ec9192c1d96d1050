package app.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

/**
 * Static helpers for reading and setting the notification URIs of a [Cursor].
 */
public object CursorNotificationUris {
    /**
     * Get the list of notification URIs from [cursor].
     */
    @JvmStatic
    public fun getNotificationUris(cursor: Cursor): List<Uri> = cursor.notificationUris!!

    /**
     * Set the notification URIs for [cursor].
     */
    @JvmStatic
    public fun setNotificationUris(
        cursor: Cursor,
        cr: ContentResolver,
        uris: List<Uri>,
    ) {
        // Cursor.setNotificationUris taking a list needs API level 29. The cursor then watches
        // every URI in the list through cr.
        cursor.setNotificationUris(cr, uris)
    }
}
