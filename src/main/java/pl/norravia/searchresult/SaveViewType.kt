/*
 * Suspends while the fragment's viewTypeManager saves the given list item type.
 */
package pl.norravia.searchresult

import com.norravia.listing.ListItemType

internal suspend fun saveViewType(fragment: SearchResultFragment, type: ListItemType) {
    fragment.viewTypeManager.saveViewType(type)
}
