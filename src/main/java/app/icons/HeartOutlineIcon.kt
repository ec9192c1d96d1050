/*
 * Defines the outlined heart as a 24×24 vector built once on first access, from two subpaths that
 * the nonzero fill turns into a ring about two units thick. The group shift of 1 and 2.5 puts the
 * outer edge at x 1 to 23 and y 2.5 to 22.5, the same box as HeartFilled, so swapping the two
 * icons does not move the shape.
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

internal val CompatibilitySection.HeartOutline: ImageVector by lazy {
    ImageVector.Builder(
        name = "Action.HeartOutline",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        // The group is left open; build() closes it.
        addGroup(
            translationX = 1f,
            translationY = 2.5f,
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
            // The inner edge is drawn clockwise (right, bottom, left, top); it must wind against
            // the outer subpath, or the nonzero fill would cover the centre instead of leaving a
            // hole.
            moveTo(19.219f, 8.367f)
            lineTo(11.0f, 18.42f)
            lineTo(2.806f, 8.399f)
            // This segment rounds the lower left inner edge up to the left lobe, mirroring the
            // right side.
            curveTo(2.278f, 7.698f, 2.0f, 6.869f, 2.0f, 6.0f)
            curveTo(2.0f, 3.794f, 3.795f, 2.0f, 6.0f, 2.0f)
            curveTo(7.859f, 2.0f, 9.422f, 3.277f, 9.868f, 5.0f)
            horizontalLineTo(12.132f)
            curveTo(12.578f, 3.277f, 14.14f, 2.0f, 16.0f, 2.0f)
            curveTo(18.205f, 2.0f, 20.0f, 3.794f, 20.0f, 6.0f)
            curveTo(20.0f, 6.869f, 19.722f, 7.698f, 19.219f, 8.367f)
            close()
            // The outer edge is drawn counterclockwise, and after the group shifts its points land
            // on the same coordinates as HeartFilled's; for example, (6, 0) plus (1, 2.5) gives
            // (7, 2.5).
            moveTo(16.0f, 0.0f)
            curveTo(13.915f, 0.0f, 12.076f, 1.068f, 11.0f, 2.687f)
            curveTo(9.924f, 1.068f, 8.085f, 0.0f, 6.0f, 0.0f)
            curveTo(2.691f, 0.0f, 0.0f, 2.691f, 0.0f, 6.0f)
            curveTo(0.0f, 7.306f, 0.417f, 8.551f, 1.232f, 9.632f)
            lineTo(9.708f, 20.0f)
            horizontalLineTo(12.292f)
            lineTo(20.792f, 9.601f)
            curveTo(21.583f, 8.551f, 22.0f, 7.306f, 22.0f, 6.0f)
            curveTo(22.0f, 2.691f, 19.309f, 0.0f, 16.0f, 0.0f)
            close()
        }
    }.build()
}
