package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging

import app.widget2.WidgetEntryNode

/** The select tree's paged list (written from SelectNavigationFragment, which listens to its rows). */
interface SelectTreePaging {
    interface SelectItemListener {
        fun click(selectedItem: WidgetEntryNode)

        fun onBind(item: WidgetEntryNode)
    }
}
