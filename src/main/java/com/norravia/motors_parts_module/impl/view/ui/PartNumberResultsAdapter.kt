/*
 * A RecyclerView adapter that shows part search results and appends two fixed choice rows after
 * them. submitResults replaces the backing list and then adds the choice rows, so any list passed
 * in is shown followed by both. When a row is tapped, its holder reads the list at that position
 * and passes the Part to the function most recently stored by setSelectItemListener, which is a
 * no-op until one is set.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ResultLayoutBinding
import com.norravia.motors_parts_module.impl.domain.entities.Match
import com.norravia.motors_parts_module.impl.domain.entities.Part

class PartNumberResultsAdapter: RecyclerView.Adapter<PartNumberResultsAdapter.PartViewHolder>() {

    /**
     * The holder is declared inner so its click handler can read the adapter's items and current
     * listener directly.
     */
    inner class PartViewHolder(internal val binding: ResultLayoutBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            // adapterPosition is -1 if the holder is being removed, so such a tap is ignored.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) selectItemListener(items[position])
        }

        fun bindPart(part: Part) {
            with(binding) {
                partNumberExisting.text = part.partNumber
                partInfo.text = part.partType
                partBrand.text = part.brand
            }
        }
    }

    /**
     * Holds the submitted parts plus the two choice rows, so getItemCount is the result count plus
     * two: three results give five rows.
     */
    private var items: MutableList<Part> = mutableListOf()
    private var selectItemListener: (Part) -> Unit = {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
        holder.bindPart(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder {
        val binding = ResultLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PartViewHolder(binding)
    }

    fun submitResults(result: List<Part>) {
        items.clear()
        items.addAll(result)
        addMatchTypeOptions()
    }

    fun setSelectItemListener(function: (Part) -> Unit) {
        this.selectItemListener = function
    }

    /**
     * The two rows are Part objects whose match field is set to UNKNOWN or DIFFERENT, so the
     * selection callback can tell them apart from real results. They are drawn through bindPart
     * like any other row.
     */
    private fun addMatchTypeOptions() {
        items.add(Part("", "I don't know which exact one", "").apply { match = Match.Companion.MatchType.UNKNOWN.value })
        items.add(Part("", "It's a different one", "Add just the code").apply { match = Match.Companion.MatchType.DIFFERENT.value })
    }
}
