package fi

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's private preference files that hold secrets. The first name is the secured file;
 * values still in the older plain file (the second name) are moved into it once.
 */
class EncryptedPrefsHelper(private val context: Context) {

    fun get(securedName: String, legacyName: String): SharedPreferences {
        val secured = context.getSharedPreferences(securedName, Context.MODE_PRIVATE)
        val legacy = context.getSharedPreferences(legacyName, Context.MODE_PRIVATE)
        val legacyValues = legacy.all
        if (legacyValues.isNotEmpty()) {
            val editor = secured.edit()
            legacyValues.forEach { (key, value) ->
                when (value) {
                    is String -> editor.putString(key, value)
                    is Long -> editor.putLong(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
                }
            }
            editor.apply()
            legacy.edit().clear().apply()
        }
        opened += securedName
        return secured
    }

    /** Empties the secured files opened so far; with removeAll, every file this helper opened goes. */
    fun clear(removeAll: Boolean) {
        opened.forEach { name ->
            if (removeAll) context.deleteSharedPreferences(name) else context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }

    private val opened = mutableSetOf<String>()
}
