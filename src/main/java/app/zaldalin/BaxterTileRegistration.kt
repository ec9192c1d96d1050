/*
 * Registers the Baxter adapter as the delegate for BaxterAdTile items.
 */
package app.zaldalin

import listing.adapter.AdapterDelegateRegistry

import pl.velvolin.app.zaldalin.BaxterAdTile

/**
 * Registers BaxterAdTile delegate adapter
 **/
fun AdapterDelegateRegistry.registerBaxterTile(baxterTileView: BaxterAdTileAdapter) {
    registerFactory(BaxterAdTile::class.java, baxterTileView)
}
