package pl.velvolin.app.ad.fragment.tooltip

import androidx.annotation.StringRes
import com.fixeads.olxportugal.R
import core.util.UserSession

/**
 * The tooltip over the ad page's favourite button (written from AdFragment and the tooltip's tracking blocks,
 * after the results' FavoriteSearchTooltipData): its title and text, its action (signed out: log in) and the
 * events of showing and closing it.
 */
class FavoriteAdTooltipData(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    val action: Action?,
    val shownEvent: String,
    val closeEvent: String,
) {
    enum class Action(@StringRes val labelRes: Int, val clickEvent: String) {
        LOGIN(R.string.ad_favorite_tooltip_action_login, "favourite_ad_tooltip_login");

        fun trackingParams(): Pair<String, Any?> = "event_value" to name.lowercase()
    }

    /** "signed_in" for the tooltip without an action, else its action's value. */
    fun trackingParams(): Pair<String, Any?> = "event_value" to (action?.name?.lowercase() ?: "signed_in")

    /** The tooltip for the user as signed in now. */
    fun interface Supplier {
        fun get(): FavoriteAdTooltipData
    }

    class DefaultSupplier(private val userSession: UserSession) : Supplier {
        override fun get(): FavoriteAdTooltipData =
            FavoriteAdTooltipData(
                R.string.ad_favorite_tooltip_title,
                if (userSession.isLoggedIn) R.string.ad_favorite_tooltip_message else R.string.ad_favorite_tooltip_message_login,
                if (userSession.isLoggedIn) null else Action.LOGIN,
                "favourite_ad_tooltip_show",
                "favourite_ad_tooltip_close",
            )
    }
}
