package com.norravia.motors_parts_module.view.ui.widgets.models

/**
 * What a select-tree widget is built from (written from WidgetFactoryView, its caller: the ad's id,
 * the widget's type name, its title and whether any item of the tree may be picked). Only the
 * members called (readOnly: the donor-vehicle widget starts as its summary, its dropdowns don't open).
 */
data class WidgetSpec(
    val id: String = "",
    val type: String = "",
    val title: String,
    val allowSelectAnyItem: Boolean = false,
    val readOnly: Boolean = false,

)
