package com.norravia.nexus.icons.nexusicons.content

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.ContentGroup
import com.norravia.nexus.icons.placeholderIcon

private var _location: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val ContentGroup.Location: ImageVector
    get() = _location ?: placeholderIcon("Location").also { _location = it }
