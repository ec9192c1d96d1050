/*
 * Caches the tile row's views once at construction so TileDelegate can bind them without repeated
 * lookups.
 */
package com.norravia.listing.tile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listing.R

class TileViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val description: TextView = itemView.findViewById(R.id.description)
    val button: TextView = itemView.findViewById(R.id.button)
    val imageLeft: ImageView = itemView.findViewById(R.id.imageLeft)
    /**
     * Declared nullable, so a layout without photos_container yields null here instead of failing.
     */
    val photosContainer: View? = itemView.findViewById(R.id.photos_container)
}
