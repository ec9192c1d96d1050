package com.norravia.myads.impl.bulk.actions.filters

import com.norravia.myads.impl.MyAdListType

/**
 * What the bulk-actions lists are narrowed to: by delivery ([deliveryStatus]; All shows every ad)
 * within the list the flow was opened from ([listType]).
 */
data class Filters(
    val deliveryStatus: DeliveryStatus = DeliveryStatus.All,
    val listType: MyAdListType = MyAdListType.Active,
) {
    /** No delivery filter on the given list. */
    constructor(listType: MyAdListType) : this(DeliveryStatus.All, listType)

    /** One filter that can be chosen or removed on its own. */
    sealed interface FilterOption

    /** Ads with delivery turned on, turned off, or both. */
    enum class DeliveryStatus : FilterOption {
        All,
        Enabled,
        Disabled
    }
}
