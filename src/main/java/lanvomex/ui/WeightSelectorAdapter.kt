/*
 * Shows weight options as chips and checks the one equal to the selected weight. A tap stores that
 * weight and then calls onSelected. A stored value can also be mapped to its option through the
 * options' ranges. The setter repaints only the holders attached to the window, and reused views
 * get their state from bind.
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

class WeightSelectorAdapter(
    private val items: List<SellerConfig.Parameter.WeightSelector.Weight>,
) : RecyclerView.Adapter<WeightSelectorAdapter.WeightItemViewHolder>() {

    /**
     * Holds only attached holders; detached views are left alone until they are bound again.
     */
    private val holders = mutableListOf<WeightItemViewHolder>()

    var selectedWeight: SellerConfig.Parameter.WeightSelector.Weight? = null
        set(value) {
            field = value
            refreshChecks()
        }

    var onSelected: (() -> Unit)? = null

    private fun selectWeight(weight: SellerConfig.Parameter.WeightSelector.Weight) {
        selectedWeight = weight
    }

    private fun refreshChecks() {
        // indexOf uses equality, so equal weights share the first one's position; -1 stands for no
        // selection.
        val selectedPosition = selectedWeight?.let(items::indexOf) ?: -1
        holders.forEach {
            it.itemView.findViewById<Chip>(IdRes.label)?.isChecked = it.adapterPosition == selectedPosition
        }
    }

    /**
     * Selects the first weight whose range contains the value and returns its position. With
     * options covering 0 to 4 and 5 to 9, a value of 7 selects the second option and returns 1.
     * With no match it returns 0 and leaves the selection unchanged.
     */
    fun selectWeightByValue(value: Int): Int = items
        .find { it.range.contains(value) }
        ?.let {
            selectedWeight = it
            items.indexOf(it)
        } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightItemViewHolder =
        WeightItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_lanvomex_weight, parent, false))

    override fun getItemCount(): Int = items.size

    /**
     * The refresh on attach corrects views bound before the selection changed.
     */
    private fun registerHolder(holder: WeightItemViewHolder) {
        holders.add(holder)
        refreshChecks()
    }

    private fun unregisterHolder(holder: WeightItemViewHolder) {
        holders.remove(holder)
    }

    override fun onBindViewHolder(holder: WeightItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: WeightItemViewHolder) {
        registerHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: WeightItemViewHolder) {
        unregisterHolder(holder)
    }

    inner class WeightItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(weight: SellerConfig.Parameter.WeightSelector.Weight) = itemView.findViewById<Chip>(IdRes.label)?.run {
            text = weight.label
            isChecked = weight == selectedWeight
            setOnClickListener { onChipClick(weight, it) }
        }

        private fun onChipClick(weight: SellerConfig.Parameter.WeightSelector.Weight, v: View) {
            // The weight is stored first, so onSelected sees the new selectedWeight.
            selectWeight(weight)
            onSelected?.invoke()
        }
    }
}
