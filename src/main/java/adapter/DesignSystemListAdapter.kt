package adapter

import android.content.Context
import app.widget2.WidgetEntryNode
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemAdapter
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemViewHolder
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.SelectTreePaging

/**
 * The all-options select tree's rows (written from SelectNavigationAllOptionsFragment, its caller):
 * the select tree's adapter, reporting a tapped row to the fragment's [clickListener].
 */
class DesignSystemListAdapter(
    context: Context?,
    itemsToBeDisplay: List<WidgetEntryNode>,
    children: List<WidgetEntryNode>,
    clickListener: DesignSystemViewHolder.SelectItemListener,
    selectedItem: WidgetEntryNode,
    trackingParameters: MutableMap<String, Any>,
) : DesignSystemAdapter(
    itemsToBeDisplay,
    false,
    selectedItem,
    children,
    object : SelectTreePaging.SelectItemListener {
        override fun click(selectedItem: WidgetEntryNode) = clickListener.onItemClicked(selectedItem)

        override fun onBind(item: WidgetEntryNode) {}
    },
    trackingParameters,
)
