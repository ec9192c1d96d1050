package repositories

import app.widget2.WidgetEntryNode

/**
 * The select-tree widgets' source of nodes (written from its callers: SelectTreeWidget,
 * SelectNavigationFragment, SelectTreeWithAllOptionWidget, SelectNavigationAllOptionsFragment, and the
 * compose ones, OLXSelectTreeWithAllOptionWidgetCompose and SelectNavigationAllOptionsComposeFragment; the

 * widgets' DefaultRepository implements none of it, so each member answers nothing by default).
 * Only the members called.
 */
interface SelectRepository {
    /** The tree's root nodes. */
    suspend fun getInitialItems(): List<WidgetEntryNode> = emptyList()

    /** The root nodes, as the all-options widget lists them. */
    suspend fun fetchRootOptions(): List<WidgetEntryNode> = emptyList()

    /** The root nodes, as the all-options screen pages them. */
    suspend fun getItems(): List<WidgetEntryNode> = emptyList()

    /** The children of the node with this key. */
    suspend fun getChildren(key: String): List<WidgetEntryNode> = emptyList()

    /** The node with this key. */
    suspend fun getItemById(key: String): WidgetEntryNode = WidgetEntryNode()
}
