package com.norravia.myads.impl.bulk.actions.manage.domain

import bulkdelivery.AdDetails
import com.norravia.myads.impl.bulk.actions.filters.Filters

/**
 * Whether an ad passes the chosen delivery filter: All takes every ad, Enabled those with delivery
 * packages opted in to, Disabled those with none (an ad's packageIds are empty while delivery is off).
 */
class AdFilter(private val filters: Filters) {
    fun matches(ad: AdDetails): Boolean = when (filters.deliveryStatus) {
        Filters.DeliveryStatus.All -> true
        Filters.DeliveryStatus.Enabled -> ad.packageIds.isNotEmpty()
        Filters.DeliveryStatus.Disabled -> ad.packageIds.isEmpty()
    }
}
