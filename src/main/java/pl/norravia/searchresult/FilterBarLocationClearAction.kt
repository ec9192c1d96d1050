package pl.norravia.searchresult

/**
 * Wrapper for filter bar location clear action.
 */
internal class FilterBarLocationClearAction(private val fragment: SearchResultFragment) : () -> Unit {
    /**
     * Lets the location clear click be passed as a plain function value.
     */
    override fun invoke() {
        fragment.onFilterBarLocationClear()
    }
}
