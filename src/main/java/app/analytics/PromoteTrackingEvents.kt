/*
 * Supplies the fixed source names used by promote tracking and tags a scope with a source for
 * suggester and refresh events.
 */
package app.analytics

import com.norravia.myads.impl.tracking.PromoteTrackingContract
import tracking.TrackingScope

class PromoteTrackingEvents : PromoteTrackingContract {
    override val vasSuggesterSource: String = "vas_suggester"
    override val promoteFlowSource: String = "promote_flow"
    override val unpaidActivationFlow: String = "activate_flow_unpaid"
    override val finishedActivationFlow: String = "activate_flow_finished"

    override fun trackSuggesterEvent(trackerData: TrackingScope) {
        // Same literal as vasSuggesterSource, so the two must be changed together.
        trackerData.putSource("vas_suggester")
    }

    override fun trackRefreshEvent(trackerData: TrackingScope) {
        trackerData.putSource("refresh_flow")
    }
}
