package pl.norravia.searchresult

/**
 * Wrapper for search input click action.
 */
internal class SearchInputClickAction(private val fragment: SearchResultFragment) : () -> Unit {
    /**
     * Lets the search input click be passed as a plain function value.
     */
    override fun invoke() {
        fragment.onSearchInputClick()
    }
}
