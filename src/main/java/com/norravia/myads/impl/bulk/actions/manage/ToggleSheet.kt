/*
 * Shows or hides the bottom sheet; when hiding, it calls the close callback and clears the
 * expanded band before the hide suspends.
 */
package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.OptInData

suspend fun ModalBottomSheetState.toggleSheet(
    showSheet: Boolean,
    onCloseSheet: () -> Unit,
    sheetData: MutableState<OptInData>
) {
    if (showSheet) {
        show()
    } else {
        onCloseSheet()
        sheetData.value = sheetData.value.copy(expandedBand = null)
        hide()
    }
}
