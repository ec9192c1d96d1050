package pl.norravia.searchresult

/**
 * Wrapper for favorite click action.
 */
internal class FavoriteClickAction(private val fragment: SearchResultFragment) : () -> Unit {
    /**
     * Lets the favorite click be passed as a plain function value.
     */
    override fun invoke() {
        fragment.onFavoriteButtonClick()
    }
}
