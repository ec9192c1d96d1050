package com.norravia.motors_parts_module.view.ui.interfaces

import android.view.View
import app.widget.WidgetEntry

/**
 * A motors parts widget placed by a screen (written from its callers and implementations:
 * WidgetFactory's types, the widgets' states, WidgetLayout's overrides).
 */
interface Widget {
    val view: View
    val widgetId: String

    fun showError(msg: String)

    fun setValue(entry: WidgetEntry)

    enum class Type {
        PART_NUMBER,
        PART_COMPATIBILITY,
        PART_COMPATIBILITY_AD_PAGE,
        PART_COMPATIBILITY_AD_PAGE_V2,
        PART_DONOR_VEHICLE,
        PART_RELATED_ADS,
        PART_SEARCH_INDEX,
        PART_SELECT_TREE,
        PART_SELECT_TREE_EXTENDED,
        PART_WARRANTY_INFORMATION,
    }

    enum class State { PRISTINE, VALID, ERROR }
}
