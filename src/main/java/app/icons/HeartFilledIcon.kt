/*
 * Defines the filled heart as a 24×24 vector, built once on first access and then shared by every
 * CompatibilitySection receiver, because a delegated extension property keeps one lazy delegate
 * for all receivers.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.iconset.CompatibilitySection

internal val CompatibilitySection.HeartFilled: ImageVector by lazy {
    ImageVector.Builder(
        name = "Action.HeartFilled",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        // The group is left open; build() closes it.
        addGroup(
            translationY = 0.5f,
        )
        path(
            fill = SolidColor(Color.Black),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f,
        ) {
            // One closed outline runs from the top of the right lobe down to the centre notch at y
            // 4.6865, over the left lobe, down to a flat base from x 10.7086 to 13.2916, and back
            // up; with the 0.5 shift the heart spans x 1 to 23 and y 2.5 to 22.5.
            moveTo(17.0001f, 2.0f)
            curveTo(14.9156f, 2.0f, 13.0761f, 3.0685f, 12.0001f, 4.6865f)
            curveTo(10.9241f, 3.0685f, 9.08456f, 2.0f, 7.00006f, 2.0f)
            curveTo(3.69156f, 2.0f, 1.00006f, 4.6915f, 1.00006f, 8.0f)
            curveTo(1.00006f, 9.306f, 1.41756f, 10.5515f, 2.23256f, 11.633f)
            lineTo(10.7086f, 22.0f)
            horizontalLineTo(13.2916f)
            lineTo(21.7921f, 11.601f)
            curveTo(22.5826f, 10.5515f, 23.0001f, 9.306f, 23.0001f, 8.0f)
            curveTo(23.0001f, 4.6915f, 20.3086f, 2.0f, 17.0001f, 2.0f)
            close()
        }
    }.build()
}
