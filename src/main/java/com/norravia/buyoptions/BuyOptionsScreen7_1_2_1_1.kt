/*
 * Suspends until the given bottom sheet has finished hiding through its hide call.
 */
package com.norravia.buyoptions

import androidx.compose.material.ModalBottomSheetState

private suspend fun changeSheetState(
    sheetState: ModalBottomSheetState
) {
    sheetState.hide()
}
