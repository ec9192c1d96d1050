package com.norravia.buyoptions

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow

/**
 * The buy options screen's view model as the screen reads it (BuyOptionsViewModelContract.java is
 * its compiled form): the state, the job completed when the options can't be loaded, and the
 * continuations the screen goes on to.
 */
interface BuyOptionsViewModel {
    val state: StateFlow<BuyOptionsScreenState>

    val irrecoverableFailure: Job

    val continuations: ReceiveChannel<BuyOptionsContinuation>

    fun selectBuyOption(buyOption: BuyOption)
}
