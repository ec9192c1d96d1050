package app.analytics

import tracking.TrackingScope

/** The posting session's id (PostAdViewModel.getSessionId), under the key the other events give the session. */
fun TrackingScope.putSessionId(sessionId: String?) {
    params["posting_session_id"] = sessionId
}
