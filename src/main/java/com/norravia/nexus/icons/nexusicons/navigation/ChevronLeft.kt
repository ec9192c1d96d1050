package com.norravia.nexus.icons.nexusicons.navigation

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.NavigationGroup
import com.norravia.nexus.icons.placeholderIcon

private var _chevronLeft: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val NavigationGroup.ChevronLeft: ImageVector
    get() = _chevronLeft ?: placeholderIcon("ChevronLeft").also { _chevronLeft = it }
