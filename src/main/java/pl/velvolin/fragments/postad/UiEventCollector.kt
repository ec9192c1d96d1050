/*
 * Passes each PostAdPhotoSendViewModel.UiEvent collected from a flow to the fragment's handler,
 * which finishes before emit returns.
 */
package pl.velvolin.fragments.postad

import kotlinx.coroutines.flow.FlowCollector
import pl.velvolin.fragments.postad.viewmodel.PostAdPhotoSendViewModel

internal class UiEventCollector(private val fragment: PostAdPhotoFragment) : FlowCollector<PostAdPhotoSendViewModel.UiEvent> {
    override suspend fun emit(value: PostAdPhotoSendViewModel.UiEvent) = fragment.onPostAdPhotoSendEvent(
        value
    )
}
