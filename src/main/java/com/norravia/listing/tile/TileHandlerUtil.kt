package com.norravia.listing.tile

import listing.adapter.AdapterDelegateRegistry

/**
 * Registers one delegate per concrete tile class; both header classes share HeaderLabelTileAdapter
 * but each is registered separately.
 */
fun AdapterDelegateRegistry.handleListingTiles(
        tilesCallback: TileCallbacks,
        noResultTileLabel: NoResultTileTextFormatter
) {
    registerDelegate(Tile::class.java, TileDelegate())
    registerDelegate(NoResultTile::class.java, NoResultTileAdapter(noResultTileLabel))
    registerDelegate(
            ExtendedSearchResultTile::class.java, ExtendedSearchResultTileDelegate()
    )
    // The clear-filters click is bound to this tilesCallback instance through a method reference.
    registerDelegate(
            FiltersWereRestoredTile::class.java,
            FiltersWereRestoredTileDelegate(tilesCallback::onClearRestoredFiltersClicked)
    )
    registerDelegate(SimpleTile::class.java, SimpleTileAdapter())
    registerDelegate(HeaderLabelTileRes::class.java, HeaderLabelTileAdapter())
    registerDelegate(HeaderLabelTileString::class.java, HeaderLabelTileAdapter())
    registerDelegate(
        FeedTheDogTile::class.java,
        FeedTheDogTileDelegate(tilesCallback.onFeedTheDogClicked)
    )
}
