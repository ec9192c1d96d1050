package pl.norravia.searchresult

/**
 * Wrapper for main filter bar click action.
 */
internal class MainFilterBarClickAction(private val fragment: SearchResultFragment) : () -> Unit {
    /**
     * Lets the main filter bar click be passed as a plain function value.
     */
    override fun invoke() {
        fragment.onMainFilterBarClick()
    }
}
