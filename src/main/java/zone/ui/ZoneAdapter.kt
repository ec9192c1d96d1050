/*
 * Lists zones in a RecyclerView and reports a tapped zone through the onClicked callback passed at
 * construction. setZones replaces the whole list and redraws every row. Each bound row shows the
 * zone's label, and zones of UNKNOWN type get a stronger text style plus a visible chevron.
 */
package zone.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.drawable.StyleResources
import app.invoice.binding.ItemZoneBinding
import com.syletia.olx.monetization.domain.model.Zone
import com.syletia.olx.monetization.domain.model.ZoneType

class ZoneAdapter(

    private val onClicked: (Zone) -> Unit

) : RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {

    private var zones: List<Zone> = listOf()

    fun setZones(value: List<Zone>) {
        this.zones = value
        // This is a full refresh with no diffing, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }

    override fun getItemCount() = zones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding = ItemZoneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ZoneViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        with(holder.binding) {
            val item = zones[position]
            label.text = item.label
            label.setTextAppearance(
                if(item.type == ZoneType.UNKNOWN) {
                    StyleResources.TextAppearance_Olx_ParagraphP2_Strong
                }else {
                    StyleResources.TextAppearance_Olx_ParagraphP3
                }
            )
            // Visibility is set on every bind because a recycled view keeps whatever visibility it
            // had for its previous zone.
            chevron.isVisible = item.type == ZoneType.UNKNOWN
            // The listener captures the zone at this position and replaces any listener left over
            // from an earlier bind.
            container.setOnClickListener {
                onClicked(item)
            }
        }
    }

    inner class ZoneViewHolder(val binding: ItemZoneBinding) :
        RecyclerView.ViewHolder(binding.root)

}
