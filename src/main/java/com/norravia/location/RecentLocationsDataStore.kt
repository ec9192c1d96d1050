package com.norravia.location

import android.content.Context
import com.norravia.common.location.Location
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The places last chosen in the location chooser, newest first, kept on the device (written from
 * its callers: selectLocation saves, the chooser lists them).
 */
class RecentLocationsDataStore(context: Context) {

    private val preferences = context.getSharedPreferences("recent_locations", Context.MODE_PRIVATE)
    private val serializer = ListSerializer(Location.serializer())

    fun recent(): List<Location> =
        preferences.getString(KEY, null)?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() }
            ?: emptyList()

    fun saveRecent(location: Location) {
        val locations = (listOf(location) + recent().filter { it != location }).take(MAX)
        preferences.edit().putString(KEY, Json.encodeToString(serializer, locations)).apply()
    }

    private companion object {
        const val KEY = "recent"
        const val MAX = 5
    }
}
