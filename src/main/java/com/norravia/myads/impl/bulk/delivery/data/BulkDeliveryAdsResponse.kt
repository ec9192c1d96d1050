/*
 * Pairs the server's total eligible ad count with one page of ads.
 */
package com.norravia.myads.impl.bulk.delivery.data

import bulkdelivery.AdDetails

internal data class BulkDeliveryAdsResponse(
    val totalAds: Int,
    val adsPage: List<AdDetails>
)
