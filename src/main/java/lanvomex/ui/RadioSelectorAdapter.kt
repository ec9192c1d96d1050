/*
 * Shows radio items as chips and checks the one equal to the selected item. A tap stores that item
 * and then calls onSelected. The selection setter repaints only the holders currently attached to
 * the window. Views that are off screen get their check state from bind when they are reused.
 */
package lanvomex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import pl.velvolin.features.lanvomex.domain.model.SellerConfig
import lanvomex.IdRes
import lanvomex.LayoutIds

class RadioSelectorAdapter(
    private val items: List<SellerConfig.Parameter.Radio.Item>,
) : RecyclerView.Adapter<RadioSelectorAdapter.RadioItemViewHolder>() {

    /**
     * Holds only holders whose views are attached: added on attach, removed on detach, and walked
     * by refreshChecks.
     */
    private val holders = mutableListOf<RadioItemViewHolder>()

    var selectedItem: SellerConfig.Parameter.Radio.Item? = null
        set(value) {
            field = value
            refreshChecks()
        }

    var onSelected: (() -> Unit)? = null

    private fun selectItem(item: SellerConfig.Parameter.Radio.Item) {
        selectedItem = item
    }

    /**
     * Selects the first item with the given id and returns its position. With no match it returns
     * 0 and keeps the old selection, so a result of 0 does not by itself mean the first item
     * matched.
     */
    fun selectItemById(id: Int): Int = items
        .find { it.id == id }
        ?.let {
            selectedItem = it
            items.indexOf(it)
        } ?: 0

    fun refreshChecks() {
        // indexOf uses equality, so equal items all resolve to the first one's position; -1 stands
        // for no selection.
        val selectedPosition = selectedItem?.let(items::indexOf) ?: -1
        holders.forEach {
            it.itemView.findViewById<Chip>(IdRes.label)?.isChecked = it.adapterPosition == selectedPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioItemViewHolder =
        RadioItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_lanvomex_weight, parent, false))

    override fun getItemCount(): Int = items.size

    /**
     * Refreshing on attach gives the view the current check state, even if the selection changed
     * after the view was bound.
     */
    private fun registerHolder(holder: RadioItemViewHolder) {
        holders.add(holder)
        refreshChecks()
    }

    private fun unregisterHolder(holder: RadioItemViewHolder) {
        holders.remove(holder)
    }

    override fun onBindViewHolder(holder: RadioItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: RadioItemViewHolder) {
        registerHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: RadioItemViewHolder) {
        unregisterHolder(holder)
    }

    inner class RadioItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(stock: SellerConfig.Parameter.Radio.Item) = itemView.findViewById<Chip>(IdRes.label)?.run {
            text = stock.label
            isChecked = stock == selectedItem
            setOnClickListener { onChipClick(stock, it) }
        }

        private fun onChipClick(item: SellerConfig.Parameter.Radio.Item, v: View) {
            // The selection is stored before the callback runs, so onSelected reads the tapped
            // item from selectedItem.
            selectItem(item)
            onSelected?.invoke()
        }
    }
}
