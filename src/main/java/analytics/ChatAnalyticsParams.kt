package analytics

import tracking.TrackingScope

/** The conversation a chat event is about. */
fun TrackingScope.conversation_id(conversationId: String?) {
    params["conversation_id"] = conversationId
}
