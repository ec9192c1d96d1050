/*
 * Binds select-tree nodes into paged rows and lets a text filter swap the list that is shown.
 * Normally the rows come from whatever PagingData is submitted. The filter instead searches the
 * fixed itemsToBeDisplay list and submits its matches as one new page, replacing what the pager
 * had shown. Diff treats rows with the same key as one item and redraws one only when the nodes
 * are not equal.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.widget2.WidgetEntryNode
import bindings.DesignSystemHolderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The select tree's rows (written from SelectNavigationFragment): each shows a node's label, marks
 * the node already selected and reports taps to [listener]; the filter narrows [itemsToBeDisplay]
 * to the labels that contain the typed text.
 */
open class DesignSystemAdapter(
    private val itemsToBeDisplay: List<WidgetEntryNode>,
    private val isEditing: Boolean,
    private val selectedItem: WidgetEntryNode,
    private val childItems: List<WidgetEntryNode>,
    private val listener: SelectTreePaging.SelectItemListener,
    private val trackingParameters: MutableMap<String, Any>,
) : PagingDataAdapter<WidgetEntryNode, DesignSystemViewHolder>(Diff), Filterable {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignSystemViewHolder =
        DesignSystemViewHolder(DesignSystemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DesignSystemViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and such a holder keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        holder.binding.elementText.text = item.label
        // The tick shows only on the row whose key equals selectedItem's, and only when
        // selectedItem.isEmpty() is false. Every other row is reset to GONE because holders are
        // reused.
        holder.binding.itemSelectedLogo.visibility =
            if (!selectedItem.isEmpty() && item.key == selectedItem.key) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener.click(item) }
        listener.onBind(item)
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
            val text = constraint?.toString().orEmpty()
            // Matching is a case-insensitive substring test. A null constraint becomes an empty
            // string, which every label contains, so clearing the text brings back all of
            // itemsToBeDisplay.
            values = itemsToBeDisplay.filter { it.label.contains(text, ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val items = results?.values as? List<WidgetEntryNode> ?: return
            CoroutineScope(Dispatchers.Main).launch { submitData(PagingData.from(items)) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<WidgetEntryNode>() {
        override fun areItemsTheSame(oldItem: WidgetEntryNode, newItem: WidgetEntryNode) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: WidgetEntryNode, newItem: WidgetEntryNode) = oldItem == newItem
    }
}
