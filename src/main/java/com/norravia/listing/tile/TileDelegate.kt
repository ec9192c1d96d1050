/*
 * Binds Tile items into RecyclerView rows inflated from item_tile, for an adapter that dispatches
 * through AdItemDelegate. createViewHolder inflates a row without attaching it to the parent, and
 * bindViewHolder casts the holder and item before forwarding to bindTile. bindTile fetches the
 * click listener from ServiceLocator and sets the title size. It shows or hides the description,
 * button and photo views, then asks Coil's imageLoader to load the first photo. Clicks pass
 * through onItemClick to the provided TileClickListener.
 */
package com.norravia.listing.tile

import listing.adapter.AdItemDelegate
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import di.ServiceLocator
import listing.R

class TileDelegate : AdItemDelegate {

    interface ClickListenerProvider {
        val clickListener: TileClickListener
    }

    interface TileClickListener {
        fun onClick(view: View, position: Int, tile: Tile)
    }

    override fun createViewHolder(viewGroup: ViewGroup): TileViewHolder {
        return TileViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tile, viewGroup, false)
        )
    }

    /**
     * The casts throw ClassCastException if the adapter routes a holder or item of another type
     * here.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, positionItem: Int, item: Any) =
        bindTile(viewHolder as TileViewHolder, positionItem, item as Tile)

    fun bindTile(viewHolder: TileViewHolder, position: Int, item: Tile) {
        // The provider is looked up again on every bind, using the application context rather than
        // the row's context.
        val clickListenerProvider = ServiceLocator.get(viewHolder.itemView.context.applicationContext, ClickListenerProvider::class.java)
        val clickListener = clickListenerProvider.clickListener

        // The listener captures the position and tile of this bind, and a recycled holder gets a
        // new listener on its next bind.
        viewHolder.itemView.setOnClickListener { view -> onItemClick(clickListener, position, item, view) }

        viewHolder.title.text = item.title
        // Titles over 8 characters get 20dp text, shorter ones 26dp; for example, "Apartment" (9
        // characters) gets 20dp and "Car" gets 26dp.
        val isSmallTitle = item.title.length > 8
        if (isSmallTitle) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        } else {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        }

        // The text is set even when hidden, so a recycled row does not keep an earlier item's
        // description.
        viewHolder.description.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewHolder.description.text = item.description

        viewHolder.button.visibility = if (item.buttonLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewHolder.button.text = item.buttonLabel

        // Both the optional container and the image are shown only when photos is non-null and has
        // at least one entry.
        viewHolder.photosContainer?.visibility =
            if (!item.photos.isNullOrEmpty()) View.VISIBLE else View.GONE
        viewHolder.imageLeft.visibility =
            if (!item.photos.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Only the first photo is requested, and the request is queued, so the image appears after
        // bindTile returns.
        item.photos?.firstOrNull()?.let {
            val req = ImageRequest.Builder(viewHolder.imageLeft.context)
                .data(it)
                .target(viewHolder.imageLeft).build()
            viewHolder.imageLeft.context.imageLoader.enqueue(req)
        }
    }

    companion object {
        private fun onItemClick(
            listener: TileClickListener, position: Int, item: Tile, view: View?
        ) {
            // TileClickListener.onClick takes a non-null View, hence the assertion.
            listener.onClick(view!!, position, item)
        }
    }
}
