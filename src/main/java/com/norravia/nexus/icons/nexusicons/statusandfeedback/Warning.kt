package com.norravia.nexus.icons.nexusicons.statusandfeedback

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.StatusAndFeedbackGroup
import com.norravia.nexus.icons.placeholderIcon

private var _warning: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val StatusAndFeedbackGroup.Warning: ImageVector
    get() = _warning ?: placeholderIcon("Warning").also { _warning = it }
