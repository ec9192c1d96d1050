/*
 * Binds a Context once so callers can read and write string and long values without passing it
 * each time. Every call forwards to SharedPrefs and its single preference file.
 */
package prefs

import android.content.Context

class PrefsAccessor(val context: Context) {

    fun putString(key: String, value: String) =
        SharedPrefs.putString(context, key, value)

    fun getString(key: String, default: String?): String? =
        SharedPrefs.getString(context, key, default)

    fun putLong(key: String, value: Long) =
        SharedPrefs.putLong(context, key, value)

    fun getLong(key: String, default: Long): Long =
        SharedPrefs.getLong(context, key, default)
}
