/*
 * Turns each emitted sheet-visibility value into a show or hide call on the photo bottom sheet
 * view model.
 */
package pl.velvolin.fragments.postad

import kotlinx.coroutines.flow.FlowCollector

internal class SheetVisibilityCollector(
    private val fragment: PostAdFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleVisibility(value)
    }

    private suspend fun handleVisibility(isVisible: Boolean) {
        // True shows the sheet and false hides it.
        if (isVisible) {
            fragment.photoBottomSheetViewModel.showBottomSheet()
        } else {
            fragment.photoBottomSheetViewModel.hideBottomSheet()
        }
    }
}
