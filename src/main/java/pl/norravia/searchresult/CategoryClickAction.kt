package pl.norravia.searchresult

/**
 * Wrapper for category click action.
 */
internal class CategoryClickAction(private val fragment: SearchResultFragment) : () -> Unit {
    /**
     * Lets the category click be passed as a plain function value.
     */
    override fun invoke() {
        fragment.onFilterBarCategoryClick()
    }
}
