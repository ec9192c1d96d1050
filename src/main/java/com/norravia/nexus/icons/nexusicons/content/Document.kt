package com.norravia.nexus.icons.nexusicons.content

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.ContentGroup
import com.norravia.nexus.icons.placeholderIcon

private var _document: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val ContentGroup.Document: ImageVector
    get() = _document ?: placeholderIcon("Document").also { _document = it }
