/*
 * Collects communication UI events from the view model's flow and hands each one, in arrival
 * order, to the fragment's onPostAdCommunicationEvent.
 */
package pl.velvolin.fragments.postad

import kotlinx.coroutines.flow.FlowCollector
import pl.velvolin.fragments.postad.viewmodel.PostAdCommunicationViewModel

internal class PostAdCommunicationEventCollector(
    private val fragment: PostAdFragment,
) : FlowCollector<PostAdCommunicationViewModel.UiEvent> {

    override suspend fun emit(value: PostAdCommunicationViewModel.UiEvent) {
        fragment.onPostAdCommunicationEvent(value)
    }
}
