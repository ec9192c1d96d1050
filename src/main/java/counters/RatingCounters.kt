package counters

/** The user's rating counts: ratings still to give, given and received. */
data class RatingCounters(
    val pendingCount: Int,
    val placedCount: Int,
    val receivedCount: Int,
)
