/*
 * Turns app tracker events into RTBTracker calls. Each call is launched on a scope that runs on
 * the main dispatcher, and the Job is returned. The event name selects the tracker method.
 * Parameters that are not strings are read as null.
 */
package pl.velvolin.tracker.rtb

import android.content.Context
import com.norravia.common.tracker.TrackerEventType
import dispatchers.AppCoroutineDispatchers
import tracking.TrackerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RTBTrackerListener(
    private val context: Context,
    dispatcher: AppCoroutineDispatchers
) {

    companion object

    private val scope = CoroutineScope(dispatcher.main)
    private val tracker = RTBTracker(context)

    fun onTrackEvent(event: TrackerEvent): Job = scope.launch {
        when (event.name) {
            "ad_page" -> {
                val id = event.params["ad_id"] as? String
                tracker.trackOffer(id)
            }

            "reply_chat_sent" -> {
                val id = event.params["ad_id"] as? String
                tracker.trackOrderStatus(id)
            }

            "listing_home" -> tracker.trackHome()

            "category_change_valid" -> {
                val id = event.params["category_id"] as? String
                tracker.trackCategory(id)
            }

            "listing" -> {
                // For example, "[1,2,3,4,5,6,7]" becomes [3,4,5,6,7]. Spaces after commas are kept
                // inside the items.
                val impressions = (event.params["ad_impressions"] as? String)?.removeSurrounding(
                    "[",
                    "]"
                )?.split(",")?.takeLast(5)
                tracker.trackListing(impressions)
            }

            else -> {
                // A name that matches no case sends a page view only for PAGEVIEW events. Any
                // other event is dropped.
                if (event.type == TrackerEventType.PAGEVIEW) {
                    tracker.trackPageView()
                }
            }
        }
    }

}
