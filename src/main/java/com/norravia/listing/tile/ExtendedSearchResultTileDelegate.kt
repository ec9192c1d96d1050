/*
 * Renders a full-width search-result tile with Compose inside a RecyclerView. createViewHolder
 * inflates the layout and marks the row full-span in a staggered grid. It also sets the Compose
 * content once, and that content reads the holder's title and subtitle state. bindViewHolder only
 * writes new strings into that state, so Compose redraws the text without setting the content
 * again. The holder therefore has to be created before it is bound, and each bind replaces both
 * strings.
 */
package com.norravia.listing.tile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.R
import listing.adapter.AdItemDelegate
import com.norravia.listing.compose.ExtendedResultTile as ExtendedSearchResultTileContent
import textformat.toAnnotatedString

class ExtendedSearchResultTileView() :
    AdItemDelegate {
    override fun createViewHolder(viewGroup: ViewGroup): ExtendedSearchResultViewHolder {
        return ExtendedSearchResultViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.extended_search_result_tile, viewGroup, false)
        ).apply {
            // Only StaggeredGridLayoutManager params have a span flag, so params from other layout
            // managers are left as they are.
            itemView.layoutParams.run {
                if (this is StaggeredGridLayoutManager.LayoutParams) {
                    isFullSpan = true
                }
            }

            composeView.run {
                // The composition lives until the view tree's lifecycle is destroyed rather than
                // ending on detach, so a recycled holder keeps its composition and only its state
                // changes.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                withOlxTheme {
                    // title and subtitle are read inside the composable lambda, so later writes in
                    // bindViewHolder trigger recomposition.
                    ExtendedSearchResultTileContent(title = title, subtitle = subtitle)
                }
            }
        }
    }

    /**
     * Both casts are unchecked: a holder or item of another type throws ClassCastException.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, positionItem: Int, item: Any) =
        bindViewHolder(viewHolder as ExtendedSearchResultViewHolder, positionItem, item as ExtendedSearchResultTile)

    fun bindViewHolder(
        viewHolder: ExtendedSearchResultViewHolder,
        position: Int,
        item: ExtendedSearchResultTile
    ) {
        viewHolder.run {
            // The view's context resolves the messages, which are converted to AnnotatedString so
            // the state assignment recomposes the tile.
            title = item.buildNoResultMessage(composeView.context).toAnnotatedString()
            subtitle = item.buildPayAndShipMessage(composeView.context).toAnnotatedString()
        }
    }

    class ExtendedSearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout's root must be a ComposeView, or constructing the holder throws
         * ClassCastException.
         */
        val composeView = itemView as ComposeView
        /**
         * Starts as an empty AnnotatedString, so the tile shows blank text until the first bind.
         */
        var title by mutableStateOf(AnnotatedString(""))
        var subtitle by mutableStateOf(AnnotatedString(""))
    }
}
