package com.norravia.nexus.icons.nexusicons.content

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.ContentGroup
import com.norravia.nexus.icons.placeholderIcon

private var _camera: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val ContentGroup.Camera: ImageVector
    get() = _camera ?: placeholderIcon("Camera").also { _camera = it }
