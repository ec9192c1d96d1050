/*
 * Builds property delegates on a Context that read and write one named boolean through
 * SharedPrefs. A read returns the given default while the key is unset, and a write is applied
 * asynchronously through putBoolean.
 */
package prefs

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object PreferenceDelegates {
    fun booleanPreference(
        preferenceName: String,
        default: Boolean
    ): ReadWriteProperty<Context, Boolean> {
        return object : ReadWriteProperty<Context, Boolean> {
            override fun getValue(thisRef: Context, property: KProperty<*>): Boolean =
                SharedPrefs.getBoolean(thisRef, preferenceName, default)

            override fun setValue(thisRef: Context, property: KProperty<*>, value: Boolean) =
                SharedPrefs.putBoolean(thisRef, preferenceName, value)
        }
    }
}
