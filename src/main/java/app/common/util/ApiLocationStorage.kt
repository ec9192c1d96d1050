/*
 * Persists ApiLocationParameters as one serialized string in ObjectPreferences, under a key built
 * from the context and a fixed postfix. Loading reverses saving, and an empty stored string means
 * nothing is saved.
 */
package app.common.util

import android.content.Context
import com.norravia.common.parameter.fields.ApiLocationParameters
import preferences.PreferenceKeys
import storage.ObjectPreferences

object ApiLocationStorage {

    private var savedFlag: Boolean? = null

    fun setSavedFlag(value: Boolean?) {
        savedFlag = value
    }

    /**
     * Restores previously persisted location parameters, or null when nothing is stored yet.
     */
    fun loadLocationParameters(context: Context): ApiLocationParameters? {
        val saved = PreferenceKeys.build(context, APP_POSTFIX)
        val stored = ObjectPreferences.readString(context, saved)
        // An empty string is read back as null; save writes one when serialize gives null or an
        // empty result.
        if (stored.length <= 0) return null
        // The cast is nullable, so a null from deserialize passes through, while an object of
        // another type would throw ClassCastException.
        return ObjectPreferences.deserialize(stored) as ApiLocationParameters?
    }

    fun saveLocationParameters(context: Context, parameters: ApiLocationParameters?) {
        val saved = PreferenceKeys.build(context, APP_POSTFIX)
        val serialized: String? = ObjectPreferences.serialize(parameters)
        if (serialized != null && serialized.isNotEmpty()) {
            ObjectPreferences.writeString(context, serialized, saved)
        } else {
            ObjectPreferences.writeString(context, "", saved)
        }
    }

    private const val APP_POSTFIX = "apiLocationSavedData"
}
