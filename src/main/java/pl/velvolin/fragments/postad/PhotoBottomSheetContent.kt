package pl.velvolin.fragments.postad

import androidx.compose.runtime.Composable

/**
 * Compose content for photo bottom sheet
 */
internal class PhotoBottomSheetContent(
    private val fragment: PostAdFragment
) {

    @Composable
    fun renderPhotoBottomSheet() {
        // Delegates all rendering to the fragment, inside this composable scope.
        fragment.renderContentDirect()
    }
}
