/*
 * When invoked, hands the stored intent to the fragment's suggestion handler; a null intent does
 * nothing, and the scope argument goes unused.
 */
package pl.norravia.searchresult

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

class SearchSuggestionLauncherAction(
    private val fragment: SearchResultFragment,
    private val intent: Intent?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        intent?.let { fragment.handleSearchSuggestionResult(it) }
    }
}
