/*
 * Wraps one private SharedPreferences file with typed getters and setters keyed by string. The
 * plain put methods use the KTX edit block, which applies changes asynchronously. The Sync
 * variants pass commit = true, so the write reaches disk before they return. Every getter returns
 * the caller's default when the key is absent.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object SharedPrefs {

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) =
        getPrefs(context).edit { putString(key, value) }

    @JvmStatic
    fun putStringSync(context: Context, key: String, value: String?) =
        getPrefs(context).edit(commit = true) { putString(key, value) }

    @JvmStatic
    fun getString(context: Context, key: String, default: String? = ""): String? {
        return getPrefs(context).getString(key, default)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        getPrefs(context).edit { putBoolean(key, value) }

    @JvmStatic
    fun putBooleanSync(context: Context, key: String, value: Boolean) =
        getPrefs(context).edit(commit = true) { putBoolean(key, value) }

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, default)
    }

    fun putLong(context: Context, key: String, value: Long) =
        getPrefs(context).edit { putLong(key, value) }

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(context: Context, key: String, default: Int): Int =
        getPrefs(context).getInt(key, default)

    fun getLong(context: Context, key: String, default: Long): Long =
        getPrefs(context).getLong(key, default)
}
