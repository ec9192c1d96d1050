/*
 * Defines a magnifier as a 24×24 vector built once on first access: a ring with outer radius 8.5
 * and inner radius 6.5 around (8.5, 8.5), joined to a diagonal handle, all shifted by 2 so the
 * icon spans 2 to 22.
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

internal val CompatibilitySection.Search: ImageVector by lazy {
    ImageVector.Builder(
        name = "Action.Search",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        // The group is left open; build() closes it.
        addGroup(
            translationX = 2f,
            translationY = 2f,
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
            // The inner circle is drawn clockwise as the hole; it winds against the outer subpath,
            // so the nonzero fill leaves the lens empty.
            moveTo(8.5f, 15.0f)
            curveTo(4.916f, 15.0f, 2.0f, 12.084f, 2.0f, 8.5f)
            curveTo(2.0f, 4.916f, 4.916f, 2.0f, 8.5f, 2.0f)
            curveTo(12.084f, 2.0f, 15.0f, 4.916f, 15.0f, 8.5f)
            curveTo(15.0f, 12.084f, 12.084f, 15.0f, 8.5f, 15.0f)
            close()
            // The outer circle and handle run counterclockwise: the arc goes from the lower right
            // round to (13.754, 15.1685), then the handle runs out to a square corner at (20, 20)
            // and back.
            moveTo(15.1685f, 13.7545f)
            curveTo(16.3115f, 12.3065f, 17.0f, 10.484f, 17.0f, 8.5f)
            curveTo(17.0f, 3.813f, 13.187f, 0.0f, 8.5f, 0.0f)
            curveTo(3.813f, 0.0f, 0.0f, 3.813f, 0.0f, 8.5f)
            curveTo(0.0f, 13.187f, 3.813f, 17.0f, 8.5f, 17.0f)
            curveTo(10.4835f, 17.0f, 12.3065f, 16.3115f, 13.754f, 15.1685f)
            lineTo(18.5855f, 20.0f)
            horizontalLineTo(20.0f)
            verticalLineTo(18.586f)
            lineTo(15.1685f, 13.7545f)
            close()
        }
    }.build()
}
