/*
 * Starts the search-suggestion screen with an intent built from the optional query string. The
 * result comes back unparsed: the result code and intent are wrapped in an ActivityResult, and the
 * caller reads them.
 */
package com.norravia.searchsuggestion.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import app.favorites.FavoritesIntents

object SearchSuggestionContract : ActivityResultContract<String?, ActivityResult>() {

    override fun createIntent(context: Context, input: String?): Intent {
        return FavoritesIntents.createSearchSuggestionIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
