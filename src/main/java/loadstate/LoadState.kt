package loadstate

import pl.norravia.android.net.BaseError

/**
 * The state of a page load of the search results (written from AdsPagingSource, its one caller):
 * loading (the first page or a next one), loaded, an empty first page, a search changed to the
 * service's suggestion, or a failure.
 */
sealed class LoadState {
    class Loading(val isStartPage: Boolean) : LoadState()
    class Loaded(val isStartPage: Boolean) : LoadState()
    class Empty : LoadState()
    class SuggestionApplied(val searchId: String?) : LoadState()
    class Error(val error: BaseError, val retry: Boolean) : LoadState()
}
