/*
 * Adds spacing around RecyclerView items based on the layout type that itemTypeCallback returns on
 * each offset query. The Grid type reads staggered-grid span data and gives small gaps with wider
 * outer edges. Compact and Gallery share the list path, which handles both a plain list and a
 * GridLayoutManager. View holders that implement ToggleProvider with isEnabled false get no
 * offsets.
 */
package com.norravia.listing

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.drawable.Dimens

internal class ListItemSpacingDecoration(private val itemTypeCallback: () -> ListItemType) : RecyclerView.ItemDecoration() {

    /**
     * Any manager that is not a GridLayoutManager counts as one span, which sends
     * applyListItemOffsets down its single-column branch.
     */
    private fun RecyclerView.getSpanCount() = (layoutManager as? GridLayoutManager)?.spanCount ?: 1

    private fun Resources.dimension(id: Int) = getDimensionPixelSize(id)

    internal fun applyGridItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        view.context.resources.run {
            val spacingSmall = dimension(Dimens.olx_grid_1)
            val spacingMedium = dimension(Dimens.olx_grid_12)
            // Without a StaggeredGridLayoutManager, the grid path returns and leaves outRect
            // untouched.
            val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager ?: return
            val layoutParams = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)

            // When the staggered params are missing, spanIndex is -1. In Kotlin, -1 % spanCount
            // stays -1, so such a view gets small left and right gaps.
            val spanIndex = layoutParams?.spanIndex ?: -1
            val isFullSpan = layoutParams?.isFullSpan == true
            val spanCount = layoutManager.spanCount

            fun Int.toSpacing() = if (this == 0) spacingMedium else spacingSmall

            // With 2 spans, span 0 gets a medium left and small right gap, and span 1 gets a small
            // left and medium right gap. Full-span items always get a medium right gap.
            outRect.set(
                (spanIndex % spanCount).toSpacing(),
                spacingSmall,
                if (spanIndex % spanCount == spanCount - 1 || isFullSpan) spacingMedium else spacingSmall,
                spacingSmall,
            )
        }
    }

    internal fun applyListItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.context.resources.run {
            val spacingSmall = dimension(Dimens.olx_grid_4)
            val spacingMedium = dimension(Dimens.olx_grid_16)

            val position = parent.getChildAdapterPosition(view)
            val spanCount = parent.getSpanCount()

            // With 3 spans, an item at span index 0 in the first row gets medium left and top gaps
            // and a small right gap. The row that holds the last adapter item gets a medium bottom
            // gap.
            if (spanCount > 1) {
                val spanSizeLookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup

                val spanIndex = spanSizeLookup?.getSpanIndex(position, spanCount) ?: 0
                val spanGroupIndex = spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: 0
                val lastSpanGroupIndex = spanSizeLookup?.getSpanGroupIndex(state.itemCount - 1, spanCount)

                outRect.set(
                    if (spanIndex == 0) spacingMedium else spacingSmall,
                    if (spanGroupIndex == 0) spacingMedium else spacingSmall,
                    if (spanIndex == spanCount - 1) spacingMedium else spacingSmall,
                    if (spanGroupIndex == lastSpanGroupIndex) spacingMedium else spacingSmall,
                )
            } else {
                // In a single column, both sides are always medium, the first item gets a medium
                // top, and the last item gets a medium bottom.
                outRect.set(
                    spacingMedium,
                    if (position == 0) spacingMedium else spacingSmall,
                    spacingMedium,
                    if (position >= state.itemCount - 1) spacingMedium else spacingSmall,
                )
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The != false check also applies offsets to holders that are not a ToggleProvider,
        // because the failed cast yields null.
        if ((parent.getChildViewHolder(view) as? ToggleProvider)?.isEnabled != false) {
            when (itemTypeCallback()) {
                ListItemType.Grid -> applyGridItemOffsets(outRect, view, parent)
                ListItemType.Compact -> applyListItemOffsets(outRect, view, parent, state)
                ListItemType.Gallery -> applyListItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
