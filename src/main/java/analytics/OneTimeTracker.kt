package analytics

import com.solrarel.clm.clm_android_ninja_base.Ninja

/**
 * Utility for sending events to the Ninja analytics tracker.
 * This class enforces sending the event only once.
 *
 * The variable tracking if an event has already been sent is managed internally
 */
object OneTimeTracker {

    /**
     * Process-wide flag held by the object, never reset here, so only the first trackOnce call per
     * process sends anything.
     */
    private var sent: Boolean = false

    fun trackOnce(
        eventName: String,
        trackingParameters: Map<String, Any>,
    ) {
        // The flag is set before sending, so a failing trackEvent call still blocks later
        // attempts.
        if (!sent) {
            sent = true
            Ninja.trackEvent(
                eventName,
                trackingParameters
            )
        }
    }
}
