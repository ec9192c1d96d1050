/*
 * Watches the modal sheet's visibility through Compose snapshot state and forwards the values to a
 * SheetVisibilityCollector.
 */
package pl.velvolin.fragments.postad

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow

internal class SheetVisibilityEffect(
    private val sheetState: ModalBottomSheetState,
    private val fragment: PostAdFragment
) {

    suspend operator fun invoke() {
        // The collect call suspends for as long as the calling coroutine stays active.
        snapshotFlow { isSheetVisible(sheetState) }
            .collect(SheetVisibilityCollector(fragment))
    }

    private fun isSheetVisible(state: ModalBottomSheetState): Boolean {
        return state.isVisible
    }
}
