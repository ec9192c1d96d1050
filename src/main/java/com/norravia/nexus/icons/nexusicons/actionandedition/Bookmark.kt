package com.norravia.nexus.icons.nexusicons.actionandedition

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.ActionAndEditionGroup
import com.norravia.nexus.icons.placeholderIcon

private var _bookmark: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val ActionAndEditionGroup.Bookmark: ImageVector
    get() = _bookmark ?: placeholderIcon("Bookmark").also { _bookmark = it }
