/*
 * Builds a 24 by 24 vector image on the first call, caches it in this file's own cachedIcon and
 * returns that instance afterward, as getVisibility does. Its one black-filled path has four
 * closed subpaths: an upper-right piece of a lens outline, a lower-left piece joined to a diagonal
 * band, and two pieces bounded by arcs of radius 5 and 3 around (12, 12).
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import app.holders.SharedHolder
import androidx.compose.ui.unit.Dp

/**
 * File-private, so it is separate from the cache in VisibilityIcon.kt.
 */
private var cachedIcon: ImageVector? = null

fun getVisibilityOff(default: SharedHolder.DefaultHolder): ImageVector {
    // Returns the cached instance without rebuilding; the builder below runs only while cachedIcon
    // is null.
    if (cachedIcon != null) return cachedIcon!!
    cachedIcon = ImageVector.Builder(
        name = "Filled.VisibilityOff",
        defaultWidth = Dp(24.0f),
        defaultHeight = Dp(24.0f),
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // Stroke is null, so only the fill under DefaultFillType (NonZero) shapes the result and
        // the stroke settings here have no visible effect.
        path(
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
            pathFillType = DefaultFillType,
        ) {
            // Relative steps accumulate: (17, 12), (16.64, 13.83), (19.56, 16.75), (22.99, 12),
            // (11.99, 4.5), (8.01, 5.2), (10.17, 7.36), so changing one offset shifts every later
            // point.
            moveTo(12.0f, 7.0f)
            curveToRelative(
                dx1 = 2.76f,
                dy1 = 0.0f,
                dx2 = 5.0f,
                dy2 = 2.24f,
                dx3 = 5.0f,
                dy3 = 5.0f
            )
            curveToRelative(
                dx1 = 0.0f,
                dy1 = 0.65f,
                dx2 = -0.13f,
                dy2 = 1.26f,
                dx3 = -0.36f,
                dy3 = 1.83f
            )
            // Equal x and y offsets give slope 1, parallel to the diagonal band built in the next
            // subpath.
            lineToRelative(dx = 2.92f, dy = 2.92f)
            curveToRelative(
                dx1 = 1.51f,
                dy1 = -1.26f,
                dx2 = 2.7f,
                dy2 = -2.89f,
                dx3 = 3.43f,
                dy3 = -4.75f
            )
            curveToRelative(
                dx1 = -1.73f,
                dy1 = -4.39f,
                dx2 = -6.0f,
                dy2 = -7.5f,
                dx3 = -11.0f,
                dy3 = -7.5f
            )
            curveToRelative(
                dx1 = -1.4f,
                dy1 = 0.0f,
                dx2 = -2.74f,
                dy2 = 0.25f,
                dx3 = -3.98f,
                dy3 = 0.7f
            )
            lineToRelative(dx = 2.16f, dy = 2.16f)
            // The absolute end (12, 7) brings the subpath back to its start before close.
            curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
            close()
            // Mixes relative and absolute steps: (4.28, 6.55), (4.74, 7.01), (1, 12), (12, 19.5),
            // (16.38, 18.66), (16.8, 19.08), then the absolute corners below.
            moveTo(2.0f, 4.27f)
            lineToRelative(dx = 2.28f, dy = 2.28f)
            lineToRelative(dx = 0.46f, dy = 0.46f)
            curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
            curveToRelative(
                dx1 = 1.73f,
                dy1 = 4.39f,
                dx2 = 6.0f,
                dy2 = 7.5f,
                dx3 = 11.0f,
                dy3 = 7.5f
            )
            curveToRelative(
                dx1 = 1.55f,
                dy1 = 0.0f,
                dx2 = 3.03f,
                dy2 = -0.3f,
                dx3 = 4.38f,
                dy3 = -0.84f
            )
            lineToRelative(dx = 0.42f, dy = 0.42f)
            // These corners trace the band: (19.73, 22) to (21, 20.73) and (3.27, 3) to (2, 4.27)
            // each differ by 1.27 in x and y, giving a band about 1.8 units wide along slope 1.
            lineTo(19.73f, 22.0f)
            lineTo(21.0f, 20.73f)
            lineTo(3.27f, 3.0f)
            lineTo(2.0f, 4.27f)
            close()
            // Traces (9.08, 11.35), (9, 12), a radius-3 arc to (12, 15), (12.65, 14.92), (14.2,
            // 16.47), (12, 17), then a radius-5 arc to (7, 12) and back to (7.53, 9.8).
            moveTo(7.53f, 9.8f)
            lineToRelative(dx = 1.55f, dy = 1.55f)
            curveToRelative(
                dx1 = -0.05f,
                dy1 = 0.21f,
                dx2 = -0.08f,
                dy2 = 0.43f,
                dx3 = -0.08f,
                dy3 = 0.65f
            )
            curveToRelative(
                dx1 = 0.0f,
                dy1 = 1.66f,
                dx2 = 1.34f,
                dy2 = 3.0f,
                dx3 = 3.0f,
                dy3 = 3.0f
            )
            curveToRelative(
                dx1 = 0.22f,
                dy1 = 0.0f,
                dx2 = 0.44f,
                dy2 = -0.03f,
                dx3 = 0.65f,
                dy3 = -0.08f
            )
            lineToRelative(dx = 1.55f, dy = 1.55f)
            curveToRelative(
                dx1 = -0.67f,
                dy1 = 0.33f,
                dx2 = -1.41f,
                dy2 = 0.53f,
                dx3 = -2.2f,
                dy3 = 0.53f
            )
            curveToRelative(
                dx1 = -2.76f,
                dy1 = 0.0f,
                dx2 = -5.0f,
                dy2 = -2.24f,
                dx3 = -5.0f,
                dy3 = -5.0f
            )
            curveToRelative(
                dx1 = 0.0f,
                dy1 = -0.79f,
                dx2 = 0.2f,
                dy2 = -1.53f,
                dx3 = 0.53f,
                dy3 = -2.2f
            )
            close()
            // A small piece from (11.84, 9.02) to (14.99, 12.17) and (15.01, 12.01), then a
            // radius-3 arc to (12.01, 9.01).
            moveTo(11.84f, 9.02f)
            lineToRelative(dx = 3.15f, dy = 3.15f)
            lineToRelative(dx = 0.02f, dy = -0.16f)
            curveToRelative(
                dx1 = 0.0f,
                dy1 = -1.66f,
                dx2 = -1.34f,
                dy2 = -3.0f,
                dx3 = -3.0f,
                dy3 = -3.0f
            )
            lineToRelative(dx = -0.17f, dy = 0.01f)
            close()
        }
    }.build()
    return cachedIcon!!
}
