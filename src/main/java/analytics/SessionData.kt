package analytics

/** The tracker's current session and long-lived session ids, as the sign-in requests carry them ("st"). */
data class SessionData(val session: String, val sessionLong: String)
