package app.database

import android.database.Cursor
import android.os.Bundle

/**
 * Static helper for setting [Cursor] extras.
 */
public object CursorExtrasHelper {
    /**
     * Sets [extras] on [cursor] via [Cursor.setExtras].
     */
    @JvmStatic
    public fun setExtras(cursor: Cursor, extras: Bundle) {
        // Cursor.setExtras is available only from API level 23.
        cursor.setExtras(extras)
    }
}
