package pl.norravia.searchresult

/**
 * Wrapper for filter bar parameter clear action.
 */
internal class FilterBarParamClearAction(private val fragment: SearchResultFragment) : (String) -> Unit {
    /**
     * Passes the cleared parameter key through to the fragment unchanged.
     */
    override fun invoke(key: String) {
        fragment.onFilterBarParamClear(key)
    }
}
