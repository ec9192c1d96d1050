/*
 * Returns a bound reference, so each call forwards straight to viewModel.selectBuyOption.
 */
package com.norravia.buyoptions

private fun buyOptionSelectionHandler(
    viewModel: BuyOptionsViewModel
): (BuyOption) -> Unit = viewModel::selectBuyOption
