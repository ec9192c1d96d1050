package app.myads.model

/**
 * Data class to represent all statistics for an advertisement
 */
data class Statistics(
    val views: List<Statistic>,
    val messages: List<Statistic>,
)
