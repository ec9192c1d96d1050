/*
 * Builds a 24 by 24 vector image on the first call and returns the same cached ImageVector on
 * every later call. Its single black-filled path holds three closed subpaths centred on (12, 12):
 * a lens outline reaching x 1 to 23 and y 4.5 to 19.5, a circle of radius 5 and a circle of radius
 * 3.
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
 * Private at top level, so it is visible only in this file and does not clash with the cachedIcon
 * in VisibilityOffIcon.kt.
 */
private var cachedIcon: ImageVector? = null

fun getVisibility(default: SharedHolder.DefaultHolder): ImageVector {
    // A top-level var cannot be smart-cast, hence the !! after the null check.
    if (cachedIcon != null) return cachedIcon!!
    cachedIcon = ImageVector.Builder(
        name = "Filled.Visibility",
        defaultWidth = Dp(24.0f),
        defaultHeight = Dp(24.0f),
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // With stroke null only the fill is drawn, and DefaultFillType is NonZero, so subpath
        // direction decides holes: the lens and the radius-3 circle run one way, the radius-5
        // circle the other, leaving an empty ring between radii 3 and 5.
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
            moveTo(12.0f, 4.5f)
            curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
            curveToRelative(
                dx1 = 1.73f,
                dy1 = 4.39f,
                dx2 = 6.0f,
                dy2 = 7.5f,
                dx3 = 11.0f,
                dy3 = 7.5f
            )
            // The first control point mirrors the previous curve's second one about the current
            // point: (7, 19.5) reflected about (12, 19.5) gives (17, 19.5).
            reflectiveCurveToRelative(
                dx1 = 9.27f,
                dy1 = -3.11f,
                dx2 = 11.0f,
                dy2 = -7.5f
            )
            curveToRelative(
                dx1 = -1.73f,
                dy1 = -4.39f,
                dx2 = -6.0f,
                dy2 = -7.5f,
                dx3 = -11.0f,
                dy3 = -7.5f
            )
            close()
            // Starts at the bottom of the radius-5 circle; each quarter step moves 5 units in x
            // and y.
            moveTo(12.0f, 17.0f)
            curveToRelative(
                dx1 = -2.76f,
                dy1 = 0.0f,
                dx2 = -5.0f,
                dy2 = -2.24f,
                dx3 = -5.0f,
                dy3 = -5.0f
            )
            reflectiveCurveToRelative(
                dx1 = 2.24f,
                dy1 = -5.0f,
                dx2 = 5.0f,
                dy2 = -5.0f
            )
            reflectiveCurveToRelative(
                dx1 = 5.0f,
                dy1 = 2.24f,
                dx2 = 5.0f,
                dy2 = 5.0f
            )
            reflectiveCurveToRelative(
                dx1 = -2.24f,
                dy1 = 5.0f,
                dx2 = -5.0f,
                dy2 = 5.0f
            )
            close()
            moveTo(12.0f, 9.0f)
            curveToRelative(
                dx1 = -1.66f,
                dy1 = 0.0f,
                dx2 = -3.0f,
                dy2 = 1.34f,
                dx3 = -3.0f,
                dy3 = 3.0f
            )
            reflectiveCurveToRelative(
                dx1 = 1.34f,
                dy1 = 3.0f,
                dx2 = 3.0f,
                dy2 = 3.0f
            )
            reflectiveCurveToRelative(
                dx1 = 3.0f,
                dy1 = -1.34f,
                dx2 = 3.0f,
                dy2 = -3.0f
            )
            reflectiveCurveToRelative(
                dx1 = -1.34f,
                dy1 = -3.0f,
                dx2 = -3.0f,
                dy2 = -3.0f
            )
            close()
        }
    }.build()
    return cachedIcon!!
}
