/*
 * Shows a banner saying the filters were restored, with a callback that clears them. The
 * ComposeView is built in code rather than inflated, and its layout params come from the parent
 * RecyclerView's layout manager. Because of that, bindViewHolder can set the staggered-grid
 * full-span flag on them each time a holder is bound. The content and the click callback are fixed
 * when the holder is created.
 */
package com.norravia.listing.tile

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norravia.design.core.compose.OlxThemeAuto
import listing.adapter.AdItemDelegate

class FiltersWereRestoredTileView(
    private val onClearRestoredFiltersClick: () -> Unit,
) : AdItemDelegate {
    override fun createViewHolder(viewGroup: ViewGroup): FiltersWereRestoredViewHolder {
        return FiltersWereRestoredViewHolder(ComposeView(
            viewGroup.context
        ).apply {
            // Example: under a StaggeredGridLayoutManager, generateLayoutParams returns
            // StaggeredGridLayoutManager.LayoutParams, so the full-span check in bind succeeds. If
            // the parent is not a RecyclerView or has no layout manager, the plain MATCH_PARENT ×
            // WRAP_CONTENT params are used, and the check does nothing.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).let { defaultLayoutParams ->
                (viewGroup as? RecyclerView)?.layoutManager?.generateLayoutParams(defaultLayoutParams)
                    ?: defaultLayoutParams
            }

            // No composition strategy is set, so ComposeView's default disposal behaviour applies.
            setContent {
                OlxThemeAuto {
                    FiltersWereRestoredWidget(
                        onClearRestoredFiltersClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        })
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, positionItem: Int, item: Any) =
        bindViewHolder(viewHolder as FiltersWereRestoredViewHolder, positionItem, item as FiltersWereRestoredTile)

    fun bindViewHolder(
        viewHolder: FiltersWereRestoredViewHolder,
        position: Int,
        item: FiltersWereRestoredTile
    ) {
        // This runs on every bind, so a holder reused from the pool still spans the full grid
        // width.
        viewHolder.itemView.layoutParams.run {
            if (this is StaggeredGridLayoutManager.LayoutParams) {
                isFullSpan = true
            }
        }
    }
}
