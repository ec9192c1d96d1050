/*
 * Holds one collapsible section's title, its compatibility data and a list of compatibility
 * entries, plus a collapsed flag that defaults to true.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.runtime.mutableStateListOf

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

data class CollapsableSection (
    val title: String = "",
    val content: CompatibilityData = CompatibilityData(),
    var compatibilityList: List<Compatibility?> = mutableStateListOf(),
    val collapsed : Boolean = true
)
