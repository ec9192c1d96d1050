/*
 * Caches the row's message TextView, found once at construction, so binding code can set it
 * directly.
 */
package com.norravia.listing.tile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listing.R

class MessageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val message: TextView = view.findViewById(R.id.message)
}
