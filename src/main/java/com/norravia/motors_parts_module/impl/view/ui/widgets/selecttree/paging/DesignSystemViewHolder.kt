package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging

import androidx.recyclerview.widget.RecyclerView
import app.widget2.WidgetEntryNode
import bindings.DesignSystemHolderBinding

/** One row of the select trees' lists (written from DesignSystemAdapter and SelectNavigationAllOptionsFragment). */
class DesignSystemViewHolder(val binding: DesignSystemHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    /** What the all-options tree hears from its rows. */
    interface SelectItemListener {
        fun onItemClicked(selectedItem: WidgetEntryNode)

        fun onItemSelected(item: WidgetEntryNode)
    }
}
