/*
 * Shows content in a modal bottom sheet that opens itself when first composed and reports
 * dismissal through onFinish. The content receives a close lambda that hides the sheet, then calls
 * onFinish.
 */
package com.norravia.design.components

import androidx.compose.foundation.layout.ColumnScope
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A standalone modal bottom sheet that is displayed as an overlay. The onFinish callback is
 * called once the sheet gets hidden.
 *
 * To dismiss the sheet, call close from the sheetContent.
 */
@Composable
public fun StandaloneModalBottomSheet(
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    sheetContent: @Composable ColumnScope.(close: () -> Unit) -> Unit,
) {

    // Accepts every proposed state by returning true, and calls onFinish on any move to Hidden;
    // skipHalfExpanded opens straight to expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onFinish()
            true
        },
        skipHalfExpanded = true,
    )
    // The Unit key runs show once on entry, not on recomposition.
    LaunchedEffect(Unit) {
        sheetState.show()
    }
    val scope = rememberCoroutineScope()
    // Keyed on its inputs, so the content keeps the same lambda across recompositions.
    val onClose: () -> Unit = remember(scope, sheetState, onFinish) {
        {
            scope.launch {
                // hide suspends until the animation ends, so onFinish runs after the sheet is
                // gone.
                sheetState.hide()
                onFinish()
            }
        }
    }
    // The empty trailing content leaves only the sheet over a 75% black scrim.
    ModalBottomSheetLayout(
        sheetContent = { sheetContent(onClose) },
        modifier = modifier,
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = 0.75f)
    ) {

    }
}
