/*
 * Tells DiffUtil when two list entries are the same item and when one is unchanged. Ads count as
 * the same item when their ids match. Every other item, and every content check, uses equals.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad

class AdListDiffCallback : DiffUtil.ItemCallback<AdListItem>() {
    override fun areItemsTheSame(
        oldItem: AdListItem,
        newItem: AdListItem,
    ): Boolean = itemsMatch(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: AdListItem,
        newItem: AdListItem,
    ): Boolean = contentsMatch(oldItem, newItem)

    private fun contentsMatch(
        oldItem: AdListItem,
        newItem: AdListItem,
    ): Boolean =
        if (oldItem is Ad && newItem is Ad) {
            oldItem == newItem
        } else {
            oldItem == newItem
        }

    private fun itemsMatch(
        oldItem: AdListItem,
        newItem: AdListItem,
    ): Boolean =
        if (oldItem is Ad && newItem is Ad) {
            // Two Ads with id 7 but different fields count as the same item with changed contents,
            // so the row is rebound in place.
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
}
