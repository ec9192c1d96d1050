package com.norravia.buyoptions

import com.norravia.delivery.checkout.FormattedAdCosts

/** What the buy options screen shows: loading, then the ad's costs with or without a chosen option. */
sealed interface BuyOptionsScreenState {
    data object Loading : BuyOptionsScreenState

    sealed interface Loaded : BuyOptionsScreenState {
        val costs: FormattedAdCosts
    }

    data class NotSelected(override val costs: FormattedAdCosts) : Loaded

    data class Selected(override val costs: FormattedAdCosts, val buyOption: BuyOption) : Loaded
}
