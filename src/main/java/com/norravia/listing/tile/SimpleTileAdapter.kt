/*
 * Adapter delegate for plain message rows. It inflates a configurable layout, simple_tile by
 * default, into a MessageViewHolder. On bind it sets the item's message on the holder's message
 * view and stretches the row across every column of a staggered grid.
 */
package com.norravia.listing.tile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import tileres.R
import listing.adapter.AdItemDelegate

class SimpleTileAdapter(
    private val layoutRes: Int = R.layout.simple_tile,
) : AdItemDelegate {

    override fun createViewHolder(viewGroup: ViewGroup): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(
            layoutRes,
            viewGroup, false
        )
        return MessageViewHolder(view)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any
    ) {
        // The casts throw ClassCastException if this delegate receives any holder or item other
        // than MessageViewHolder and SimpleTile.
        bindSimpleTile(holder as MessageViewHolder, position, item as SimpleTile)
    }

    fun bindSimpleTile(
        viewHolder: MessageViewHolder,
        position: Int,
        item: SimpleTile
    ) {
        viewHolder.message.setText(item.message)

        // Full span is applied only under a StaggeredGridLayoutManager, and it is set again on
        // each bind so that recycled rows keep it.
        val layoutParams = viewHolder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }
}
