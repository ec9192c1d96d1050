/*
 * Turns the fragment's communication UI-state handler into a suspend callback, handing each state
 * straight to onPostAdCommunicationState.
 */
package pl.velvolin.fragments.postad

import pl.velvolin.fragments.postad.viewmodel.PostAdCommunicationViewModel

internal class CommunicationStateAction(
    private val fragment: PostAdFragment,
) : suspend (PostAdCommunicationViewModel.UiState) -> Unit {

    override suspend fun invoke(state: PostAdCommunicationViewModel.UiState) {
        fragment.onPostAdCommunicationState(state)
    }
}
