package com.norravia.buyoptions

private suspend fun awaitIrrecoverableFailure(
    viewModel: BuyOptionsViewModel,
    onIrrecoverableFailure: () -> Unit
) {
    viewModel.irrecoverableFailure.join()
    // Runs the callback once join returns, after the failure signal.
    onIrrecoverableFailure()
}
