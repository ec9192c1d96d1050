/*
 * Shows a list of shipping method configurations as toggle rows and reports each change to the
 * caller. setData replaces the whole list and redraws every row. onBindViewHolder passes each
 * config and its position to the holder, which binds the config through data binding and enables
 * the row only when the config is editable. A tap anywhere on the row flips the switch, and each
 * switch change sends onConfigChanged a copy of the config with the new enabled value, plus the
 * position.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeliveryProviderConfigItemBinding
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig

class ShippingMethodAdapter(
    private val onConfigChanged: ((config: ShippingMethodConfig, adapterPosition: Int) -> Unit)?
) : RecyclerView.Adapter<ShippingMethodAdapter.ShippingMethodViewHolder>() {

    private var items: List<ShippingMethodConfig> = emptyList()
    private var binding: DeliveryProviderConfigItemBinding? = null

    fun setData(data: List<ShippingMethodConfig>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingMethodViewHolder {
        binding = DeliveryProviderConfigItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ShippingMethodViewHolder(requireNotNull(binding))
    }

    override fun onBindViewHolder(holder: ShippingMethodViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ShippingMethodViewHolder(
        private val binding: DeliveryProviderConfigItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is captured at bind time, so the callback reports the row index as of the
         * last bind.
         */
        fun bind(config: ShippingMethodConfig, adapterPosition: Int) {
            binding.setConfig(config)
            binding.executePendingBindings()
            binding.rootLayout.isEnabled = config.isEditable

            // A row tap goes through the switch, so it fires the same checked-change callback as
            // tapping the switch itself.
            binding.root.setOnClickListener { binding.toggleSwitch.toggle() }

            binding.toggleSwitch.setOnCheckedChangeListener { _, checked ->
                onConfigChanged?.invoke(config.copy(enabled = checked), adapterPosition)
            }
        }
    }
}
