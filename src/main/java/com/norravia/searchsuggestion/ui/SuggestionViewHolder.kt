/*
 * Plain holder for header and divider rows; item rows subclass it.
 */
package com.norravia.searchsuggestion.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal open class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
