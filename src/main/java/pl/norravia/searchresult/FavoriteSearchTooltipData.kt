package pl.norravia.searchresult

import androidx.annotation.StringRes
import com.fixeads.olxportugal.R
import core.util.UserSession
import tracking.TrackingScope

/**
 * The tooltip over the results' save-search heart (written from SearchResultFragment and the
 * tooltip's tracking blocks): its title and text, its action (log in, or save the search) and the
 * events of showing and closing it.
 */
class FavoriteSearchTooltipData(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val action: Action?,
    val showEventName: String,
    val closeEventName: String,
) {
    enum class Action(@StringRes val labelRes: Int, val eventName: String) {
        LOGIN(R.string.search_tooltip_action_login, "favourite_search_tooltip_login"),
        SAVE_SEARCH(R.string.search_tooltip_action_save, "favourite_search_tooltip_save");

        fun trackingValue(): String = name.lowercase()
    }

    /** "repeated" for the tooltip of a search made three times, else "first". */
    fun trackingValue(): String = if (titleRes == R.string.search_tooltip_repeated_title) "repeated" else "first"

    /** The tooltip for the search shown: a search made three times over offers to save it (signed out: to log in first). */
    fun interface Supplier {
        fun get(repeatedThrice: Boolean): FavoriteSearchTooltipData
    }

    class DefaultSupplier(private val userSession: UserSession) : Supplier {
        override fun get(repeatedThrice: Boolean): FavoriteSearchTooltipData =
            if (repeatedThrice) {
                FavoriteSearchTooltipData(
                    R.string.search_tooltip_repeated_title,
                    R.string.search_tooltip_description,
                    if (userSession.isLoggedIn) Action.SAVE_SEARCH else Action.LOGIN,
                    "favourite_search_tooltip_show",
                    "favourite_search_tooltip_close",
                )
            } else {
                FavoriteSearchTooltipData(
                    R.string.search_tooltip_title,
                    R.string.search_tooltip_description,
                    null,
                    "favourite_search_tooltip_show",
                    "favourite_search_tooltip_close",
                )
            }
    }
}

/** The value of a tracking event (the tooltip's kind, or its action chosen). */
fun TrackingScope.eventValue(value: String) {
    params["event_value"] = value
}
