/*
 * Sets the selection flag to true for 300 ms and then back to false, but only when the state has
 * changed at least once.
 */
package com.norravia.buyoptions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun flashBuyOptionSelected(
    stateChangesAfterLoaded: Int,
    buyOptionWasJustSelected: MutableState<Boolean>
){
    // A count of zero means nothing has changed since loading, so no flash is shown.
    if (stateChangesAfterLoaded > 0) {
        buyOptionWasJustSelected.value = true
        delay(300)
        buyOptionWasJustSelected.value = false
    }
}
