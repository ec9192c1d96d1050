/*
 * Sealed, so holder subclasses must sit in this package and module.
 */
package com.norravia.listing.recycler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class BaseAdViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
