package com.norravia.myads.impl.bulk.actions.manage.ui.sheet

/**
 * What the bulk delivery method sheet shows: the ad ([adId]) and [method] it sets, the [packages] it
 * may take and those [chosen] now; [expandedBand] is the band opened in it, if any (ToggleSheet clears it on close).
 */
data class OptInData(
    val adId: Int = 0,
    val method: DeliveryMethodType = DeliveryMethodType.P2P,
    val packages: List<String> = emptyList(),
    val chosen: List<String> = emptyList(),
    val expandedBand: String? = null,
)
