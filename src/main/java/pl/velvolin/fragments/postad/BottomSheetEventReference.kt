/*
 * Adapts the fragment's bottom sheet event handler into a suspending function: each event is
 * passed on together with the wrapped fragment as receiver.
 */
package pl.velvolin.fragments.postad

import com.syletia.posting.viewmodels.PhotoBottomSheetViewModel

internal class BottomSheetEventReference(private val fragment: PostAdPhotoFragment) : suspend (PhotoBottomSheetViewModel.UiEvent) -> Unit {
    override suspend fun invoke(value: PhotoBottomSheetViewModel.UiEvent) {
        PostAdPhotoFragment.dispatchBottomSheetEventOf(
            receiver = fragment,
            bottomSheetEvent = value,
        )
    }
}
