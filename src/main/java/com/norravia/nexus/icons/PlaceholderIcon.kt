package com.norravia.nexus.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The art of a Nexus icon whose drawing this app does not have: one plain shape (a rounded
 * square inset 4 of 24 units), 24 by 24 dp, filled black so that a tint colours it.
 */
internal fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(
        name = name,
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(6.0f, 4.0f)
            horizontalLineTo(18.0f)
            curveTo(19.1f, 4.0f, 20.0f, 4.9f, 20.0f, 6.0f)
            verticalLineTo(18.0f)
            curveTo(20.0f, 19.1f, 19.1f, 20.0f, 18.0f, 20.0f)
            horizontalLineTo(6.0f)
            curveTo(4.9f, 20.0f, 4.0f, 19.1f, 4.0f, 18.0f)
            verticalLineTo(6.0f)
            curveTo(4.0f, 4.9f, 4.9f, 4.0f, 6.0f, 4.0f)
            close()
        }
    }.build()
