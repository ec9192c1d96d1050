/*
 * Shows a fixed, clickable promo card in the listing. Its content and click callback are set once,
 * when the holder is created. Binding changes nothing, because the card carries no item data. The
 * holder reports false from ToggleProvider.isEnabled.
 */
package com.norravia.listing.tile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.norravia.listing.R
import com.norravia.listing.ToggleProvider
import listing.adapter.AdItemDelegate

internal class FeedTheDogTileView(
    private val onClickListener: () -> Unit,
) : AdItemDelegate {

    override fun createViewHolder(viewGroup: ViewGroup): FeedTheDogViewHolder {
        return FeedTheDogViewHolder(
            LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.olx_feed_the_dog_ad, viewGroup, false)
        ).apply {
            composeView.run {
                // Disposes the composition when the view leaves the window or its holder is
                // released from the recycled-view pool, so a reattached view composes again.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                setContent {
                    FeedTheDogTileCard(
                        onClick = onClickListener
                    )
                }
            }
        }
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, positionItem: Int, item: Any) =
        bindViewHolder(viewHolder as FeedTheDogViewHolder, positionItem, item as FeedTheDogTile)

    /**
     * Left empty because the card looks the same for every FeedTheDogTile, so there is nothing to
     * bind.
     */
    fun bindViewHolder(
        viewHolder: FeedTheDogViewHolder,
        position: Int,
        item: FeedTheDogTile
    ) {
    }

    class FeedTheDogViewHolder(view: View) :
        RecyclerView.ViewHolder(view), ToggleProvider {

        val composeView = view as ComposeView
        /**
         * Returns false for every instance, whatever item is shown.
         */
        override fun isEnabled(): Boolean = false
    }
}
