/*
 * Generic list and map scans: one collects the items a comparator pairs with any given path, the
 * other looks up a map key by its value.
 */
package app.util

object CollectionUtils {

    @JvmStatic
    fun <T, P> filterMatching(
        allItems: List<T>,
        pathsThatNeedToBeRemoved: List<P>,
        comparator: (T, P) -> Boolean,
    ): List<T> {
        val itemsThatNeedToBeRemoved = mutableListOf<T>()
        // Returns the matching items, grouped in path order; an item matching two paths appears
        // twice, and allItems is left unchanged.
        for (pathThatNeedToRemove in pathsThatNeedToBeRemoved) {
            for (i in allItems.indices) {
                val selectedItem = allItems[i]
                if (comparator(selectedItem, pathThatNeedToRemove)) {
                    itemsThatNeedToBeRemoved += selectedItem
                }
            }
        }
        return itemsThatNeedToBeRemoved
    }

    /**
     * Returns the key of the first entry whose value equals the given one, or null when none
     * matches.
     */
    fun findKeyByValue(map: Map<*, *>, value: Any?): Any? =
        map.entries.firstOrNull { value == it.value }?.key
}
