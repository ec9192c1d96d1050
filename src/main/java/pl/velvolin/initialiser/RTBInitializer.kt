/*
 * Forwards every tracked event to a new RTB tracker listener, but only when the rtb_hash string
 * resource is non-empty. Otherwise nothing is registered.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.common.util.Tracker2
import dispatchers.AppCoroutineDispatchers
import pl.velvolin.tracker.rtb.RTBTrackerListener
import resources.StringRes

/**
 * Initialize and add audience tracker to receive RTB events
 */
class RTBInitializer(private val tracker: Tracker2, private val dispatcher: AppCoroutineDispatchers) : Initializer {
    override fun attachApplication(application: Application) {
        if (application.getString(StringRes.rtb_hash).isNotEmpty()) {

            val rtbTrackerListener = RTBTrackerListener(application, dispatcher)

            tracker.addListener { rtbTrackerListener.onTrackEvent(it) }
        }
    }
}
