package com.norravia.nexus.icons.nexusicons.navigation

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.NavigationGroup
import com.norravia.nexus.icons.placeholderIcon

private var _chevronUp: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val NavigationGroup.ChevronUp: ImageVector
    get() = _chevronUp ?: placeholderIcon("ChevronUp").also { _chevronUp = it }
