package com.norravia.listing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The space around the items of an ad list (written from SearchResultFragment, its caller): a
 * little on every side in a grid, above and below each row otherwise. The view type is read on
 * each layout, so a change of view type applies at once.
 */
class ListingItemDecoration(private val listItemType: () -> ListItemType) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (4 * view.resources.displayMetrics.density).toInt()
        if (listItemType() == ListItemType.Grid) {
            outRect.set(space, space, space, space)
        } else {
            outRect.set(0, space, 0, space)
        }
    }
}
