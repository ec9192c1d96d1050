package com.norravia.nexus.icons.nexusicons.statusandfeedback

import androidx.compose.ui.graphics.vector.ImageVector
import com.norravia.nexus.icons.nexusicons.StatusAndFeedbackGroup
import com.norravia.nexus.icons.placeholderIcon

private var _error: ImageVector? = null

/** Built on first read, then the same ImageVector is returned (placeholder art). */
public val StatusAndFeedbackGroup.Error: ImageVector
    get() = _error ?: placeholderIcon("Error").also { _error = it }
