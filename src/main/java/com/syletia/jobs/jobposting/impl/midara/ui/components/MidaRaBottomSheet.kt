/*
 * Wraps caller content in a full-width modal bottom sheet that opens by itself and cannot be
 * dismissed by the user.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MidaRaBottomSheet(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val modalBottomSheetState =
        androidx.compose.material.rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { false },
            skipHalfExpanded = true
        )
    // A Unit key runs show() once, when the sheet enters composition, and skips it on
    // recomposition.
    LaunchedEffect(Unit) {
        modalBottomSheetState.show()
    }


    ModalBottomSheetLayout(
        modifier = modifier.fillMaxWidth(),
        sheetState = modalBottomSheetState,
        sheetGesturesEnabled = false,
        sheetContent = {
            content()
        }, scrimColor = Color.Black.copy(alpha = 0.75f)
    ) {
    }
}
