/*
 * Registers a view factory for each tile class in the listing adapter registry, passing
 * TileCallbacks handlers to the views that need them.
 */
package com.norravia.listing.tile

import listing.adapter.AdapterDelegateRegistry

fun AdapterDelegateRegistry.handleListingTiles(
        tilesCallback: TileCallbacks,
        noResultTileLabel: NoResultTileTextFormatter
) {
    registerFactory(Tile::class.java, TileDelegate())
    registerFactory(NoResultTile::class.java, NoResultTileAdapter(noResultTileLabel))
    registerFactory(
            ExtendedSearchResultTile::class.java, ExtendedSearchResultTileView()
    )
    // The method reference binds tilesCallback now and calls onClearRestoredFiltersClicked
    // whenever the view invokes it.
    registerFactory(
            FiltersWereRestoredTile::class.java,
            FiltersWereRestoredTileView(tilesCallback::onClearRestoredFiltersClicked)
    )
    registerFactory(SimpleTile::class.java, SimpleTileAdapter())
    registerFactory(HeaderLabelTileRes::class.java, HeaderLabelTileAdapter())
    registerFactory(HeaderLabelTileString::class.java, HeaderLabelTileAdapter())
    // onFeedTheDogClicked is read once here, so the view keeps the value it had at registration.
    registerFactory(
        FeedTheDogTile::class.java,
        FeedTheDogTileView(tilesCallback.onFeedTheDogClicked)
    )
}
