/*
 * No-argument callback that opens the fragment's favorites login wall.
 */
package pl.norravia.searchresult

class ShowAfterFavoriteLoginWallAction(
    private val receiver: SearchResultFragment
) : () -> Unit {

    override fun invoke() {
        receiver.openFavoritesLoginWall()
    }

}
