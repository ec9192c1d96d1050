package app.myads.model

/**
 * Data class to represent a paid feature
 */
data class PaidFeature(
    val indexId: Int?,
    val indexType: String?,
    val boughtAt: String?,
    val expiresAt: String?,
)
