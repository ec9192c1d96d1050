/*
 * Adapter delegate for section header rows in the listing RecyclerView. createViewHolder inflates
 * the header layout and looks up its label once. bindViewHolder casts the generic holder and item,
 * fills the label from either a plain string or a string resource, and stretches the row across
 * all columns of a staggered grid. The holder reports itself as not enabled through
 * ToggleProvider.
 */
package com.norravia.listing.tile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import tileres.R
import com.norravia.listing.ToggleProvider
import listing.adapter.AdItemDelegate

class HeaderLabelTileAdapter : AdItemDelegate {

    override fun createViewHolder(viewGroup: ViewGroup): HeaderLabelViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(
            R.layout.olx_tile_headerlabel,
            viewGroup, false
        )
        return HeaderLabelViewHolder(view)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any
    ) {
        // Both casts throw ClassCastException if this delegate is handed another holder or item
        // type, so only HeaderLabelTile items may be routed here.
        bindHeaderLabelTile(holder as HeaderLabelViewHolder, position, item as HeaderLabelTile)
    }

    fun bindHeaderLabelTile(
        viewHolder: HeaderLabelViewHolder,
        position: Int,
        item: HeaderLabelTile
    ) {
        // A string title is assigned as is, while a resource title is resolved by the TextView
        // from the view's own resources.
        when (item) {
            is HeaderLabelTileString -> {
                viewHolder.label.text = item.title
            }

            is HeaderLabelTileRes -> {
                viewHolder.label.setText(item.titleRes)
            }
        }

        val layoutParams = viewHolder.itemView.layoutParams
        // The full-span flag is applied only under a staggered grid, and other layout managers'
        // params are left untouched. It is set again on every bind because recycled views keep
        // their params.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }


    class HeaderLabelViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ), ToggleProvider {
        val label: TextView = view.findViewById(R.id.label)

        /**
         * Every header row returns false here, whatever item it shows.
         */
        override fun isEnabled(): Boolean {
            return false
        }
    }
}
