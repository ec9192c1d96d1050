package app.myads.model

/**
 * Data class to represent a statistic with a date and value
 */
data class Statistic(
    val date: String,
    val value: Double,
)
