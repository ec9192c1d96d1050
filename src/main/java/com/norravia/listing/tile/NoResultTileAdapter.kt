/*
 * Adapter delegate for the no-results tile, drawn in Compose inside a RecyclerView row.
 * createViewHolder sets the Compose content once, and that content reads the holder's
 * snapshot-backed title and message. Binding only writes new values into those properties, using
 * NoResultTileTextFormatter, and Compose then recomposes the existing content. setContent is never
 * called again for a recycled holder.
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
import tileres.R
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.compose.NoResultTile as NoResultTileView
import listing.adapter.AdItemDelegate
import textformat.toAnnotatedString

class NoResultTileAdapter(
    private val tileLabel: NoResultTileTextFormatter
) : AdItemDelegate {

    override fun createViewHolder(viewGroup: ViewGroup): NoResultViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(
            R.layout.item_no_result_tile,
            viewGroup, false
        )
        val holder = NoResultViewHolder(view)

        // Full span is set once at creation, not on each bind, because the params object stays
        // with the inflated view.
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        (holder.composeView).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not on
            // detach, so a row that is scrolled away and reattached keeps its composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                // holder.title and holder.message are read inside the composable lambda, so
                // Compose tracks them and later writes from bindNoResultTile trigger
                // recomposition.
                NoResultTileView(title = holder.title, message = holder.message)
            }
        }
        return holder
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any
    ) {
        bindNoResultTile(holder as NoResultViewHolder, position, item as NoResultTile)
    }

    fun bindNoResultTile(
        viewHolder: NoResultViewHolder,
        position: Int,
        item: NoResultTile
    ) {
        val context = viewHolder.composeView.context
        // A null title from the formatter, for example for the last-resort suggestion, stays null
        // rather than becoming an empty string.
        viewHolder.title = tileLabel.getNoResultTitle(context, item)?.toAnnotatedString()

        val message = tileLabel.getNoResultMessage(
            viewHolder.composeView.context,
            item
        )
        viewHolder.message = message.toAnnotatedString()

        val keyword = tileLabel.getKeyword()

        viewHolder.keyword = keyword
    }

    class NoResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast fails at creation if the root of item_no_result_tile is not a ComposeView.
         */
        val composeView: ComposeView = (view as ComposeView)

        /**
         * These properties are backed by mutableStateOf, so assigning them during bind is what
         * refreshes the displayed tile.
         */
        var title: AnnotatedString? by mutableStateOf(null)
        var message: AnnotatedString by mutableStateOf(AnnotatedString(""))
        var keyword: String? by mutableStateOf(null)
    }
}
