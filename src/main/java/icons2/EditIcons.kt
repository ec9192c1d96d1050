/*
 * Builds the Compose ImageVector named Outlined.Edit from one filled path and keeps it in a field
 * of the object. getEditIcon therefore does the construction only on a call that finds the field
 * null, and later calls return the stored instance.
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

object EditIcons {

    // Built once, then reused.
    private var editIcon: ImageVector? = null

    @JvmStatic
    fun getEditIcon(emptyHolder: Icons.Outlined): ImageVector {
        editIcon?.let { return it }
        // The arguments are the name, a default size of 24 by 24 dp and a 24 by 24 viewport, so at
        // default size one path unit equals one dp.
        val builder = ImageVector.Builder("Outlined.Edit", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val fillType = PathFillType.NonZero
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Bevel
        // There are three subpaths, each begun by moveTo. Absolute calls use viewport coordinates,
        // while Relative calls offset from the current point, so moving one point shifts every
        // relative segment after it in that subpath.
        val path = PathBuilder().apply {
                moveTo(14.06f, 9.02f)
                lineToRelative(0.92f, 0.92f)
                lineTo(5.92f, 19.0f)
                lineTo(5.0f, 19.0f)
                verticalLineToRelative(-0.92f)
                lineToRelative(9.06f, -9.06f)
                moveTo(17.66f, 3.0f)
                curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
                lineToRelative(-1.83f, 1.83f)
                lineToRelative(3.75f, 3.75f)
                lineToRelative(1.83f, -1.83f)
                curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                lineToRelative(-2.34f, -2.34f)
                curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
                close()
                moveTo(14.06f, 6.19f)
                lineTo(3.0f, 17.25f)
                lineTo(3.0f, 21.0f)
                horizontalLineToRelative(3.75f)
                lineTo(17.81f, 9.94f)
                lineToRelative(-3.75f, -3.75f)
                close()
            }
        // The fill is opaque black and the stroke is null, so no outline is drawn and the cap,
        // join, width and miter values have no visible effect.
        return builder.addPath(path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin,
            1.0f).build().also {
                editIcon = it
            }
    }
}
