/*
 * Shows a modal bottom sheet of conflicting booking details that opens itself when first composed
 * and tells the caller when it closes. A close can come from the sheet moving to Hidden, which
 * reaches the confirmValueChange callback. It can also come from the content's close action, which
 * animates the sheet away in a coroutine and then calls onCloseModal. The reject action is passed
 * straight through to the content.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.services.chat.models.ConflictedBookingDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DatesConflictBottomSheetContent(
    conflictedBookingDetails: ConflictedBookingDetails,
    onRejectAction: () -> Unit,
    onCloseModal: () -> Unit,
) {
    // The sheet starts Hidden so that show() animates it in, and skipHalfExpanded limits it to the
    // Hidden and Expanded states.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { confirmSheetValueChange(onCloseModal, it) },
        skipHalfExpanded = true
    )

    // Keyed on Unit, so the sheet is opened only once while this composable stays in the
    // composition.
    LaunchedEffect(Unit) { sheetState.show() }
    val coroutineScope = rememberCoroutineScope()
    // Keeping the lambda in remember gives the content a stable close callback, rebuilt only when
    // the scope, the state or the callback changes.
    val onModalClose = remember(coroutineScope, sheetState, onCloseModal) {
        { onClose(coroutineScope, sheetState, onCloseModal) }
    }

    ModalBottomSheetLayout(
        // Window insets padding from the foundation layout library
        modifier = Modifier.systemBarsPadding(),
        sheetContent = {
            ModalSheetContent(
                currentSheetValue = sheetState.currentValue,
                conflictedBookingDetails = conflictedBookingDetails,
                onRejectAction = onRejectAction,
                onClose = onModalClose
            )

        }, scrimColor = Color.Black.copy(alpha = 0.75f),
        sheetState = sheetState
    ) {
        // The layout wraps no screen content, so only the sheet and its 75% black scrim are drawn.
        return@ModalBottomSheetLayout
    }
}

/**
 * Always returns true so no state change is vetoed; only a move to Hidden calls onCloseModal.
 */
private fun confirmSheetValueChange(onCloseModal: () -> Unit, it: ModalBottomSheetValue): Boolean {
    if (it == ModalBottomSheetValue.Hidden) {
        onCloseModal()
    }
    return true
}

@OptIn(ExperimentalMaterialApi::class)
private fun onClose(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onCloseModal: () -> Unit,
) {
    // Launching a coroutine is needed because hide() suspends until the animation ends, so the
    // caller is told only after the sheet is hidden.
    coroutineScope.launch {
        sheetState.hide()
        onCloseModal()
    }
}
