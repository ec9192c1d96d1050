/*
 * Shows a list of MonetizationPacket rows in a RecyclerView, building each row's views in code
 * rather than from a layout. ListAdapter compares submitted lists with Diff on a background thread
 * and calls onBindViewHolder only for rows that changed. Each bind fills the two text views and
 * sets the row's click callback.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.monetization.packet.MonetizationPacket

/**
 * The packets of a paid category (SubcategoriesFragment), written from its calls: each packet's
 * label over the categories it covers; a tap hands the packet to [onPacketClick].
 */
class SubCategoriesAdapter(
    private val onPacketClick: (MonetizationPacket) -> Unit,
) : ListAdapter<MonetizationPacket, SubCategoriesAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 16 dp to pixels and truncates: at density 2.625 this gives 42, and at 2.0 it
        // gives 32.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        val label = TextView(parent.context).apply { textSize = 16f }
        val descriptions = TextView(parent.context).apply { textSize = 14f }
        row.addView(label)
        row.addView(descriptions)
        return Holder(row, label, descriptions)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val packet = getItem(position)
        holder.label.text = packet.label
        // Joins the labels of the covered categories with commas: two labels A and B give "A, B",
        // and an empty list gives empty text.
        holder.descriptions.text = packet.descriptions.joinToString(", ") { it.label }
        // The listener is replaced on every bind, so a recycled row reports the packet it
        // currently shows.
        holder.itemView.setOnClickListener { onPacketClick(packet) }
    }

    class Holder(row: LinearLayout, val label: TextView, val descriptions: TextView) : RecyclerView.ViewHolder(row)

    private object Diff : DiffUtil.ItemCallback<MonetizationPacket>() {
        /**
         * Same id means the same row, so an edited packet is updated in place instead of being
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: MonetizationPacket, newItem: MonetizationPacket) = oldItem.id == newItem.id

        /**
         * Uses MonetizationPacket's equals to decide whether the row must be rebound.
         */
        override fun areContentsTheSame(oldItem: MonetizationPacket, newItem: MonetizationPacket) = oldItem == newItem
    }
}
