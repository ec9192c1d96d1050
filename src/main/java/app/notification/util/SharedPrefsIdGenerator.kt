package app.notification.util

import android.content.Context
import android.content.SharedPreferences
import log.Logger

/**
 * Very small helper that keeps track of the notification ID counter in
 * [android.content.SharedPreferences]. The ID wraps around automatically so
 * that it stays within the allowed range.
 */
class SharedPrefsIdGenerator(
    private val context: Context
) : NotificationIdGenerator {

    /**
     * Returns the next available notification id.
     */
    override fun nextNotificationId(): Int {
        // The first call with no stored value returns 2001. Returned ids cycle through 2001..2040,
        // 40 values in all.
        val readIntPref = readInt("count", 2000) + 1
        // Values up to 2039 are stored as the new counter.
        if (readIntPref < 2040) {
            Logger.log("PlushIdGenerator", "NotificationIdGenerator - Incrementing notification ID count")
            writeInt("count", readIntPref)
        } else {
            Logger.log("PlushIdGenerator", "NotificationIdGenerator - Resetting notification ID count")
            writeInt("count", 2000)
        }
        Logger.log("PlushIdGenerator", "Notification ID: $readIntPref")
        return readIntPref
    }

    /**
     * Reads the generator specific SharedPreferences file and returns the stored
     * value for [key] or [def] if none exists.
     */
    private fun readInt(key: String, def: Int): Int {
        return prefs().getInt(key, def)
    }

    private fun prefs(): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Persists [value] for [key]. The changes are committed asynchronously by
     * [SharedPreferences.Editor.apply].
     */
    private fun writeInt(key: String, value: Int) {
        // apply() means a read right after this write in the same process sees the new value, even
        // before the disk write finishes.
        val editor = prefs().edit()
        editor.putInt(key, value)
        editor.apply()
    }

    companion object {
        private const val PREFS_NAME = "com.solrarel.plush.idgenerator"
    }
}
