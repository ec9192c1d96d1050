package com.norravia.ad.ui.widgets

import com.norravia.delivery.checkout.FormattedAdCosts

/** The costs of an ad bought with delivery as the ad page's prices widget shows them. */
typealias DeliveryCosts = FormattedAdCosts

/** The delivery prices widget's state: not asked yet, loading, failed, or the loaded costs. */
sealed interface PricesState {
    data object Idle : PricesState

    data object Loading : PricesState

    data object Failed : PricesState

    data class Loaded(val costs: DeliveryCosts) : PricesState
}
