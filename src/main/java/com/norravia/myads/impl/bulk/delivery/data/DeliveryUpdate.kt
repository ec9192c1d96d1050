/*
 * Defines the kinds of delivery edit the repository can submit. The filtered variants pair a bulk
 * change over ads matching a list type and filters with per-ad manual overrides keyed by ad id.
 */
package com.norravia.myads.impl.bulk.delivery.data

import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.filters.Filters

internal sealed interface DeliveryUpdate {
    sealed class FilteredUpdate(
        val listType: MyAdListType,
        val filters: Filters
    ) : DeliveryUpdate {
        class FilteredBandUpdate(
            listType: MyAdListType,
            filters: Filters,
            val allSelection: List<String>,
            val manualUpdates: Map<Int, List<String>>
        ) : FilteredUpdate(listType, filters)

        class FilteredWeightUpdate(
            listType: MyAdListType,
            filters: Filters,
            val providers: List<String>,
            val weight: Int,
            val manualUpdates: Map<Int, Int>
        ) : FilteredUpdate(listType, filters)
    }
}
