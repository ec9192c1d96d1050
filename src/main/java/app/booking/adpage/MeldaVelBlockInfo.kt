/*
 * Ad id plus two flags; isStrCategory decides which date type a block request uses.
 */
package app.booking.adpage

internal data class MeldaVelBlockInfo(
    public val adId: String,
    public val isBookingAvailabilityPath: Boolean,
    public val isStrCategory: Boolean,
)
