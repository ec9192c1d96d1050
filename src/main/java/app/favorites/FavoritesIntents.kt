/*
 * Builds intents for the favorites login, favorites limit and search suggestion screens from
 * action strings, all bound to the app's own package. The action picks the screen, and an extra
 * carries the limit type, the query or the touch point button.
 */
package app.favorites

import android.content.Context
import android.content.Intent

object FavoritesIntents {
    const val ACTION_LOGIN_FAVORITES = "com.norravia.listing.favoriteslogin.open"
    const val ACTION_LIMIT_FAVORITES = "com.norravia.listing.favoriteslimit.open"
    const val ACTION_SEARCH_SUGGESTION = "com.norravia.listing.searchsuggestion.open"
    const val LIMIT_TYPE = "limitType"
    const val TYPE_SAVED_ADS = "savedAds"
    const val TYPE_SAVED_SEARCHES = "savedSearches"
    const val QUERY_STR = "query"
    const val TOUCH_POINT_BUTTON = "touch_point_button"

    fun createSavedAdsLimitIntent(context: Context): Intent {
        // Both limit intents share one action and differ only in the LIMIT_TYPE extra, so the
        // receiver branches on that extra.
        val intent = createActionIntent(context, ACTION_LIMIT_FAVORITES)
        intent.putExtra(LIMIT_TYPE, TYPE_SAVED_ADS)
        return intent
    }

    fun createSavedSearchesLimitIntent(context: Context): Intent {
        val intent = createActionIntent(context, ACTION_LIMIT_FAVORITES)
        intent.putExtra(LIMIT_TYPE, TYPE_SAVED_SEARCHES)
        return intent
    }

    fun createSearchSuggestionIntent(context: Context, query: String? = null): Intent {
        val intent = createActionIntent(context, ACTION_SEARCH_SUGGESTION)
        // A null or empty query adds no extra, so the receiver finds no QUERY_STR key rather than
        // an empty string.
        if (!query.isNullOrEmpty()) {
            intent.putExtra(QUERY_STR, query)
        }
        return intent
    }

    fun createFavoritesLoginIntent(context: Context, touchPointButton: String?): Intent {
        val intent = createActionIntent(context, ACTION_LOGIN_FAVORITES)
        // Put even when null, so the key exists with a null value.
        intent.putExtra(TOUCH_POINT_BUTTON, touchPointButton)
        return intent
    }

    fun createActionIntent(context: Context, action: String): Intent {
        // setPackage confines this implicit intent to the calling app, so only its own components
        // can resolve the action.
        return Intent(action).setPackage(context.packageName)
    }
}
