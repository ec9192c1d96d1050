/*
 * Shows a replaceable list of suggestions in the framework's two-line list item. setData swaps the
 * whole list and redraws every row; onBindViewHolder fills both lines and attaches a click that
 * calls whatever callback setOnItemClick stored last. A tap before any callback is set does
 * nothing.
 */
package pl.norravia.mapchooser

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norravia.common.location.LocationSuggestion

/**
 * The map chooser's place suggestions (written from LocationSearchFragment's calls): each row shows the
 * place (city, district) over its county and region; a tap hands the suggestion to [setOnItemClick]'s callback.
 */
class LocationAdapter(private val context: Context) : RecyclerView.Adapter<LocationAdapter.Row>() {

    private var items: List<LocationSuggestion> = emptyList()
    private var onItemClick: ((LocationSuggestion) -> Unit)? = null

    fun setOnItemClick(callback: (LocationSuggestion) -> Unit) {
        onItemClick = callback
    }

    /**
     * The whole list is replaced, so every row is redrawn without computing changes; the lint
     * check against notifyDataSetChanged is suppressed for that.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<LocationSuggestion>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Inflates with the adapter's own context; attachToRoot is false because the RecyclerView adds
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.labelPlace
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.label
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view)
}
