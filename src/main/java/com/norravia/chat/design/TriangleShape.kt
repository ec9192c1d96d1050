/*
 * Provides a Compose Shape that outlines a downward-pointing triangle, spanning the full width
 * along the top and narrowing to the bottom center.
 */
package com.norravia.chat.design

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class  TriangleShape : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path().apply {
            // bottomCenter
            moveTo(size.width / 2, size.height)
            // topRight
            lineTo(size.width, 0f)
            // topLeft
            lineTo(0f, 0f)
        }
        // The path is left open, and filling a Generic outline closes it implicitly back to the
        // bottom center.
        return Outline.Generic(path)
    }
}
