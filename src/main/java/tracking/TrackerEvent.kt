package tracking

import com.norravia.common.tracker.TrackerEventType

/** One event as sent by the tracker, handed to its listeners. (Written for Tracker2.) */
data class TrackerEvent(
    val actionName: String,
    val type: TrackerEventType,
    val params: Map<String, Any?>,
) {
    val name: String get() = actionName
}
