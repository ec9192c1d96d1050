/*
 * Calls launchCheckout for each Checkout continuation read from the view model, in the order they
 * are received.
 */
package com.norravia.buyoptions

import kotlinx.coroutines.channels.consumeEach

private suspend fun collectCheckoutContinuations(
    viewModel: BuyOptionsViewModel,
    launchCheckout: () -> Unit
) {
    for (it in viewModel.continuations) {
        when (it) {
            BuyOptionsContinuation.Checkout -> launchCheckout()
        }
    }
}
