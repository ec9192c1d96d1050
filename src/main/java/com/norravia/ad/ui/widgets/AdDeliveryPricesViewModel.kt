package com.norravia.ad.ui.widgets

import kotlinx.coroutines.flow.StateFlow

/** The delivery prices widget's view model: the prices of the ad last asked for. */
interface AdDeliveryPricesViewModel {
    val prices: StateFlow<PricesState>

    fun loadPrices(adId: String)
}
