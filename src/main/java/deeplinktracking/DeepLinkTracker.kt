package deeplinktracking

import com.norravia.common.util.Tracker2
import deeplink2.DeepLinkAction
import tracking.logEvent

/** Tracks each opened deep link with the link and the kind of screen it led to. */
class DeepLinkTracker(private val tracker: Tracker2) {

    fun track(url: String, action: DeepLinkAction) {
        tracker.track("deeplink_open") {
            logEvent(
                "deeplink_url" to url,
                "deeplink_action" to action.javaClass.simpleName,
            )
        }
    }
}
