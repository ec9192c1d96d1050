package export

import com.norravia.myads.impl.AdStatus

/**
 * One of the seller's own ads as My Ads works with it (read from the GraphQL `Ad` fragment of
 * GetMyAdsQuery / GetAdQuery). Dates are the backend's ISO-8601 strings.
 */
data class Ad(
    val id: Int,
    val title: String,
    val categoryId: Int,
    val status: AdStatus,
    val createdAt: String,
    val activatedAt: String?,
    val validTo: String?,
    val photos: List<String>,
    val price: String?,
    val priceType: String?,
    val currency: String?,
    val salaryFrom: Double?,
    val salaryTo: Double?,
    val isEditable: Boolean,
    val isPromoted: Boolean,
    val promotionValidTo: String?,
    val daysToExpire: Int,
    val extendTimes: Int,
    val canRefreshForFree: Boolean,
    val refreshPrice: RefreshPrice?,
    val delivery: Delivery,
    val reposting: Reposting?,
    val repostingPhoneEnabled: Boolean,
    val vasSuggester: VasSuggester?,
    val category: Category,
    val categories: List<Category>,
    val offerType: String?,
    val externalId: String?,
    val moderationReason: String?,
    val hasSellerTakeRate: Boolean,
    val isInactive: Boolean,
    val stats: Stats,
) {
    /** True when the seller turned delivery on for this ad. */
    val isDeliveryEnabled: Boolean get() = delivery.hasDelivery

    /** The price of a paid refresh, [amount] in [currency]. */
    data class RefreshPrice(val amount: Double, val currency: String)

    /**
     * Delivery of the ad: [eligibility] is null when the ad can't have delivery at all, and
     * [notNeeded] when the seller said it needs none.
     */
    data class Delivery(
        val hasDelivery: Boolean,
        val eligibility: Eligibility?,
        val notNeeded: Boolean,
        val isRockEligible: Boolean,
    )

    data class Eligibility(val eligible: Boolean, val ineligibility: Boolean?)

    /** Automatic reposting; [error] is the backend's message when the last repost failed. */
    data class Reposting(val isBlocked: Boolean, val error: String)

    /** A promotion the backend suggests, of [type], with up to [maxPercentage] more views. */
    data class VasSuggester(val type: String, val maxPercentage: Int)

    data class Category(val id: Int, val name: String, val level: Int, val isJobs: Boolean)

    data class Stats(val views: Int, val observing: Int, val phoneViews: Int, val answers: Int, val loadedSuccessfully: Boolean)
}
