/*
 * Builds the Compose ImageVector named Outlined.Info from one filled path of four closed subpaths
 * and stores it in a field of the object. getInfoIcon returns the stored instance once it exists,
 * so construction happens only while that field is null.
 */
package icons2

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

object InfoIcons {

    // Built once, then reused.
    private var infoIcon: ImageVector? = null

    @JvmStatic
    fun getInfoIcon(emptyHolder: Icons.Outlined): ImageVector {
        infoIcon?.let { return it }
        // The arguments are the name, a default size of 24 by 24 dp and a 24 by 24 viewport, so
        // path units map one to one onto dp at default size.
        val builder = ImageVector.Builder("Outlined.Info", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val fillType = PathFillType.NonZero
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Bevel
        // Under NonZero, a contour nested inside another stays unfilled only when it winds the
        // opposite way. Reversing the direction of any subpath can therefore change which areas
        // are painted.
        val path = PathBuilder().apply {
                moveTo(11.0f, 7.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-2.0f)
                close()
                moveTo(11.0f, 11.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-2.0f)
                close()
                moveTo(12.0f, 2.0f)
                curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                // Each reflective curve mirrors the previous curve's second control point to get
                // its first one. Its shape therefore depends on the segment before it, and
                // reordering or editing one curve reshapes the next.
                reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                close()
                moveTo(12.0f, 20.0f)
                curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                close()
            }
        // Only the fill is painted, in opaque black. The null stroke means the stroke settings
        // passed here draw nothing.
        return builder.addPath(path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin,
            1.0f).build().also {
                infoIcon = it
            }
    }
}
