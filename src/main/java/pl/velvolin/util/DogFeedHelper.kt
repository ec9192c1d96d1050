/*
 * Records a feed-dog click event with the user's id and opens a fixed page in a web view. Both
 * actions are independent; only the tracking call uses buildUserParams.
 */
package pl.velvolin.util

import android.content.Context
import com.norravia.common.util.Tracker2
import core.util.UserSession
import launcher.WebViewLauncher

class DogFeedHelper(
    private val userSession: UserSession,
    private val tracker: Tracker2
) {
    /**
     * Returns null instead of an empty map when getUserId is empty, so the event is then sent with
     * no parameter map.
     */
    fun buildUserParams(): Map<String, String>? {
        return if (userSession.getUserId().isNotEmpty()) mapOf("user_id" to userSession.getUserId()) else null
    }

    fun trackDogClick() {
        tracker.trackEvent(
            "cat_listing_page_feed_dog_click",
            buildUserParams()
        )
    }

    fun openFeedSite(context: Context) {
        WebViewLauncher.openInWebView(context, "https://www.charity.example/", true)
    }

    companion object
}
