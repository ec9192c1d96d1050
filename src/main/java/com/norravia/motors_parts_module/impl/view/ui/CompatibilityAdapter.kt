/*
 * Shows one ListSection as a collapsible list, with the header at position 0 and, while expanded,
 * the section's items at positions 1 to n. The expanded flag controls both getItemCount and the
 * header's click listener. The listener flips the flag and reports the inserted or removed range,
 * so the RecyclerView animates the change instead of rebinding everything. Item positions map to
 * itemList with an offset of one.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.Ids
import com.norravia.motors_parts_module.impl.Layouts
import compatibility.ListSection
import compatibility.ListSection.SectionHeader
import compatibility.ListSection.SectionItem

class CompatibilityAdapter(private val groupedItem: ListSection) : RecyclerView.Adapter<CompatibilityAdapter.ViewHolder>() {

    /**
     * Starts collapsed, so at first only the header row exists and getItemCount returns 1.
     */
    private var expanded = false
    /**
     * viewType comes from getItemViewType: 0 inflates the header layout, and any other value
     * inflates the item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompatibilityAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(Layouts.expandable_header, parent, false)
                ViewHolder.HeaderViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(Layouts.expandable_item, parent, false)
                ViewHolder.ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.HeaderViewHolder -> {
                // A new listener is built on each bind, but the state it toggles belongs to the
                // adapter, so every header holder acts on the same flag.
                holder.bind(groupedItem.header, createHeaderClickListener())
            }
            is ViewHolder.ItemViewHolder -> {
                // The header takes position 0, so position 1 reads itemList[0]; an element that is
                // not a SectionItem makes the cast throw ClassCastException.
                holder.bind(groupedItem.itemList[position - 1] as SectionItem)
            }
        }
    }

    override fun getItemCount(): Int {
        // With three items, this returns 4 while expanded and 1 while collapsed.
        return if (expanded)
            groupedItem.itemList.size + 1
        else
            1
    }

    private fun createHeaderClickListener() = View.OnClickListener {
        Ninja.trackEvent("ad_compatibility_model_click")
        // The listener is set on the header's itemView, so it is the header row and the lookup
        // finds that row's text view.
        val headerText = it.findViewById<TextView>(Ids.headerTextView)
        // The flag flips before the notify calls, so getItemCount already returns the new size
        // when the RecyclerView handles the change.
        expanded = !expanded
        if (expanded) {
            headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.ic_arrow_down, 0);
            // The range starts at 1 because the header stays at 0; with three items this inserts
            // positions 1 to 3. notifyItemChanged(0) then rebinds the header.
            notifyItemRangeInserted(1, groupedItem.itemList.size)
            notifyItemChanged(0)
        } else {
            headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.ic_arrow_up, 0);
            // The same count is removed that was inserted, which keeps the count in step with
            // getItemCount's collapsed value of 1.
            notifyItemRangeRemoved(1, groupedItem.itemList.size)
            notifyItemChanged(0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    /**
     * Because the class is sealed, the when in onBindViewHolder covers both holder types.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
            private val headerText: TextView = itemView.findViewById(Ids.headerTextView)

            fun bind(headerItem: SectionHeader, clickListener: View.OnClickListener) {
                headerText.text = headerItem.headerText
                itemView.setOnClickListener(clickListener)
            }
        }

        internal class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
            private val itemText: TextView = itemView.findViewById(Ids.itemTextView)

            fun bind(item: SectionItem) {
                itemText.text = item.itemText
                // The click listener is on the text view, not the whole row, and it only sends the
                // version-click event.
                itemText.setOnClickListener {
                    Ninja.trackEvent("ad_compatibility_version_click")
                }
            }
        }
    }

    companion object
}
