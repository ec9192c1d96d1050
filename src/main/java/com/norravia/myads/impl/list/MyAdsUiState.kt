package com.norravia.myads.impl.list

import com.norravia.common.models.profile.ExtendedProfile

/**
 * What the my-ads list shows besides the ads (MyAdsViewModel's state): the discount banner, which
 * bulk actions the list offers (null: none), and whether the reposting onboarding highlights an ad.
 */
data class MyAdsUiState(
    val discount: DiscountState = DiscountState(null),
    val bulkActions: BulkEligibility? = null,
    val experimentBulkActions: Boolean = false,
    val isRepostingStrEligible: Boolean = false,
) {
    data class DiscountState(val banner: ExtendedProfile.DiscountBanner?)

    data class BulkEligibility(
        val isBulkActions: Boolean,
        val isBulkDelivery: Boolean,
        val bulkActionsEnabled: Boolean,
        val bulkDeliveryEnabled: Boolean,
    )
}
