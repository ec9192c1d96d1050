package melrevel

/**
 * Ad metadata used by the booking calendar flow.
 */
data class MeldaVelInfo(
    val adId: String,
    val adUserId: String?,
    val adPrice: Float,
    val adCurrency: String?,
    val isBookingAvailabilityPath: Boolean,
    val isStrCategory: Boolean,
    val adPhotoUrl: String? = null,
    val adTitle: String = "",
    val adLocation: String = ""
)
