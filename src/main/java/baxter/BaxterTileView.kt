package baxter

import androidx.lifecycle.Lifecycle
import listing.adapter.AdItemDelegate
import listing.adapter.AdapterDelegateRegistry
import pl.velvolin.app.zaldalin.BaxterAdTile

/**
 * The ad-slot tiles of one list page: renders the list's BaxterAdTile items (written from its
 * caller, SearchResultFragment). The page's ads are read through the source it is given; the
 * movement listener hears each slot that comes into view.
 */
interface BaxterTileView : AdItemDelegate {

    fun setSourceToMetaModelConverter(source: () -> Any)

    fun setOnItemMovementListener(listener: () -> Unit)

    /** The list's layout changed (list, grid, gallery): the slots are laid out again. */
    fun resetLayout()

    /** New ads were shown: the slots load again. */
    fun refresh()

    fun interface Factory {
        fun create(page: String, lifecycle: Lifecycle): BaxterTileView
    }
}

/** The list's BaxterAdTile items are drawn by [view]. */
fun attachBaxterTiles(adapter: AdapterDelegateRegistry, view: BaxterTileView) {
    adapter.registerFactory(BaxterAdTile::class.java, view)
}
