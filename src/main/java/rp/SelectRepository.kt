package rp

import app.widget2.WidgetEntryNode

/**
 * Where the car-parts all-options select screen (SelectNavigationAllOptionsComposeFragment) gets a
 * node's children (written from that caller). Only the members called.
 */
interface SelectRepository {
    /** The children of the node with this key; empty for a leaf. */
    suspend fun fetchChildren(key: String): List<WidgetEntryNode>
}
