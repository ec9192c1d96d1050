/*
 * Suspends until the given modal bottom sheet state has hidden its sheet.
 */
package com.norravia.ad.quanoto.ui.breakdown

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideSheetState(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
