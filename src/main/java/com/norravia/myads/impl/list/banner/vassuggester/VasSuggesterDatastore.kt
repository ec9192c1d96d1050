package com.norravia.myads.impl.list.banner.vassuggester

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remembers the ads whose promotion suggestion the seller dismissed, so the banner is not shown
 * for them again. Entries are kept per ad id with the time they were dismissed.
 */
class VasSuggesterDatastore(context: Context) {

    private val prefs = context.getSharedPreferences("vas_suggester_dismissed", Context.MODE_PRIVATE)

    data class DismissedEntry(val externalId: String, val dismissedAt: Long)

    suspend fun getDismissedEntries(): List<DismissedEntry> = withContext(Dispatchers.IO) {
        prefs.all.mapNotNull { (id, time) -> (time as? Long)?.let { DismissedEntry(id, it) } }
    }

    suspend fun markDismissed(adId: Int) = withContext(Dispatchers.IO) {
        prefs.edit().putLong(adId.toString(), System.currentTimeMillis()).apply()
    }
}
