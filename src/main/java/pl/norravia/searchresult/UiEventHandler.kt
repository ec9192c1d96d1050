package pl.norravia.searchresult

import pl.velvolin.app.newhomepage.AdsListViewModel

/**
 * Wrapper that routes AdsListViewModel UI events to the fragment's handleUiEvents.
 */
internal class UiEventHandler(
    private val fragment: SearchResultFragment
) {
    /**
     * Forwards each view-model UI event to the fragment unchanged.
     */
    suspend operator fun invoke(event: AdsListViewModel.UiEvent) {
        fragment.onShowObservedResult(event)
    }
}
