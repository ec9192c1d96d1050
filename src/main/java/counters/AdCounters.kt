package counters

/** The user's ad counts by status, as the account menu shows them. */
data class AdCounters(
    val activeCount: Int,
    val moderatedCount: Int,
    val waitingCount: Int,
    val unpaidCount: Int,
    val unconfirmedCount: Int,
)
