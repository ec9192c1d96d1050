/*
 * Receives category suggester states from a flow and passes them on to the post-ad fragment: a
 * suggestion's first category id goes to the query update, and the form controller gets every
 * state.
 */
package pl.velvolin.fragments.postad

import com.norravia.common.category.chooser.CategorySuggesterViewModel.SuggesterState
import kotlinx.coroutines.flow.FlowCollector

internal class CategorySuggesterCollector(
    private val fragment: PostAdFragment
) : FlowCollector<SuggesterState> {

    override suspend fun emit(value: SuggesterState) {
        handleSuggesterState(value)
    }

    private suspend fun handleSuggesterState(state: SuggesterState) {
        if (state is SuggesterState.ShowSuggestion) {
            // An empty category list skips the query update but still reaches the controller
            // below.
            state.categories.firstOrNull()?.let { suggestion ->
                fragment.onQueryUpdated(suggestion.id)
            }
        }
        // Runs for every state type, and after the query update when a suggestion was found.
        fragment.mPostAdFormController.setSuggestedCategory(state)
    }
}
