package com.norravia.nexus.icons.nexusicons.navigation

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.NavigationGroup
import com.norravia.nexus.icons.placeholderIcon

private var _chevronDown: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val NavigationGroup.ChevronDown: ImageVector
    get() = _chevronDown ?: placeholderIcon("ChevronDown").also { _chevronDown = it }
