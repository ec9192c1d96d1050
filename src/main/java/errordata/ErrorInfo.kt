package errordata

/** An error to show to the user: what failed. Written from its caller (FeedbackActivity). */
data class ErrorInfo(val throwable: Exception)
