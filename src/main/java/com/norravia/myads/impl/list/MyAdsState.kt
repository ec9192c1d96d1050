/*
 * Immutable list screen state: header content, an optional bulk-actions menu and two flags, whose
 * defaults give empty headers, no menu and both flags false.
 */
package com.norravia.myads.impl.list

import com.norravia.common.models.profile.ExtendedProfile

data class MyAdsState(
    val listHeaders: ListHeaders = ListHeaders(),
    val bulkActionsMenu: BulkActionsMenu? = null,
    val showBulkDeliveryMenu: Boolean = false,
    val showRepostingSellerTakeRateOnboarding: Boolean = false,
) {
    /**
     * Four independent switches, all required, with no defaults.
     */
    data class BulkActionsMenu(
        val showTooltip: Boolean,
        val showManageDelivery: Boolean,
        val showBulkActions: Boolean,
        val showBulkActivate: Boolean,
    )

    /**
     * The banner defaults to null, so ListHeaders() carries no banner.
     */
    data class ListHeaders(
        val discountBanner: ExtendedProfile.DiscountBanner? = null,
    )
}
