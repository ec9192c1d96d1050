/*
 * Holds one collapsible section: its title, its compatibility data and an optional entry list,
 * which defaults to an empty Compose state list. A section starts collapsed unless told otherwise.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.runtime.mutableStateListOf
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

data class CollapsableSection(
    val title: String = "",
    val content: CompatibilityData = CompatibilityData(),
    var compatibilityList: List<Any> = mutableStateListOf(),
    val collapsed: Boolean = true
)
