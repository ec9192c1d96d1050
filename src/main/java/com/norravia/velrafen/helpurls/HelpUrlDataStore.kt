/*
 * Stores one set of help links with its fetch time in a private preferences file and reads it
 * back. fetchHelpUrlFor writes the set; fetchHelpUrl returns null until a fetch time has been
 * written.
 */
package com.norravia.velrafen.helpurls

import android.content.Context

/** Keeps the help pages in the app's preferences: [fetchHelpUrlFor] stores them, [fetchHelpUrl] reads them back. */
class HelpUrlDataStore(context: Context) : HelpUrlRepository {

    private val preferences = context.getSharedPreferences("help_urls", Context.MODE_PRIVATE)

    override suspend fun fetchHelpUrl(): HelpUrlRequest? {
        // The fetch time key alone decides whether anything was stored, since the link keys are
        // written together with it.
        if (!preferences.contains(KEY_FETCHED_AT)) return null
        return HelpUrlRequest(
            preferences.getLong(KEY_FETCHED_AT, 0L),
            preferences.getString(KEY_CONTACT_US, "").orEmpty(),
            preferences.getString(KEY_DELETE_ACCOUNT, "").orEmpty(),
        )
    }

    override suspend fun fetchHelpUrlFor(request: HelpUrlRequest) {
        // Only the fetch time and the two links are kept, so the request's other fields come back
        // from fetchHelpUrl with their defaults; apply writes asynchronously.
        preferences.edit()
            .putLong(KEY_FETCHED_AT, request.fetchedAt)
            .putString(KEY_CONTACT_US, request.contactUsUrl)
            .putString(KEY_DELETE_ACCOUNT, request.deleteAccountUrl)
            .apply()
    }

    private companion object {
        const val KEY_FETCHED_AT = "fetched_at"
        const val KEY_CONTACT_US = "contact_us_url"
        const val KEY_DELETE_ACCOUNT = "delete_account_url"
    }
}
