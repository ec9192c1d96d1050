package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree

/** The levels picked so far in a select tree, key to label, in the order picked (written from SelectNavigationFragment). */
typealias BreadcrumbLevels = MutableMap<String, String>
