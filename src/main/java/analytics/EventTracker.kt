/*
 * Picks one of two event names by a flag and forwards it, with the given parameters, to
 * Ninja.trackEvent; no state is kept between calls.
 */
package analytics

import com.solrarel.clm.clm_android_ninja_base.Ninja

/**
 * Utility for sending events to the Ninja analytics tracker.
 */
object EventTracker {

    fun trackEvent(
        useEditEvent: Boolean,
        mainEvent: String,
        editEvent: String,
        trackingParameters: Map<String, Any> = mutableMapOf()
    ) {
        // When the flag is true, mainEvent is ignored entirely.
        if (useEditEvent) {
            Ninja.trackEvent(
                editEvent,
                trackingParameters
            )
        } else {
            Ninja.trackEvent(
                mainEvent,
                trackingParameters
            )
        }
    }
}
