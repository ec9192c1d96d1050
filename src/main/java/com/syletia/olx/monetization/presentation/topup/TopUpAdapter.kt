/*
 * Shows a list of TopUp rows in a RecyclerView. setData replaces the list and redraws every row,
 * but only when the new list differs. Each row shows a title and a points label. A tap sends the
 * row's id, and whether it has a discount, to the callback given to the constructor.
 */
package com.syletia.olx.monetization.presentation.topup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawable.StringIds
import databinding.TopUpItemBinding
import model.TopUp

class TopUpAdapter(
    private val onItemClicked: (String, Boolean) -> Unit
) : RecyclerView.Adapter<TopUpAdapter.TopUpViewHolder>() {

    private var items: List<TopUp> = emptyList()

    fun setData(items: List<TopUp>) {
        // Comparing by equality skips a full redraw when a list with the same content arrives
        // again.
        if (items != this.items) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopUpViewHolder {
        val binding = TopUpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopUpViewHolder(binding, onItemClicked)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TopUpViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class TopUpViewHolder(
        private val binding: TopUpItemBinding,
        private val onItemClicked: (String, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TopUp) {
            binding.title.text = item.title

            // When points is null the label text is set to null.
            binding.points.text = item.points?.let {
                // Integer division by 100, so a value of 250 gives 2; the plural string is then
                // chosen for 2.
                val points = it.toInt().div(100)
                val pointsQuantity =
                    binding.points.context.resources.getQuantityString(StringIds.points, points)
                "+ $points $pointsQuantity"
            }

            itemView.setOnClickListener { onItemClick(this, item, it) }
        }

        private fun onItemClick(holder: TopUpViewHolder, item: TopUp, view: View) {
            // discounted is true whenever the item's discount is not null.
            holder.onItemClicked.invoke(item.id, item.discount != null)
        }

        companion object {
            const val ITEM_SPACING = 8
        }
    }

}
