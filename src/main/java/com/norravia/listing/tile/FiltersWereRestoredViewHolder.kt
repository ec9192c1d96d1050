/*
 * Holds the code-built ComposeView for the restored-filters banner; the constructor accepts only a
 * ComposeView.
 */
package com.norravia.listing.tile

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class FiltersWereRestoredViewHolder(itemView: ComposeView) : RecyclerView.ViewHolder(itemView)
