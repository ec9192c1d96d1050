/*
 * Builds a right-pointing chevron as a 24 by 24 dp ImageVector; the DeliveryIconResources property
 * reads a file-private lazy value, so it is built once and shared, while buildChevronRight itself
 * returns a new vector each call.
 */
package icons.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import icons.DeliveryIconResources

val DeliveryIconResources.ChevronRight: ImageVector
    get() = chevronRight

private val chevronRight: ImageVector by lazy { buildChevronRight() }

fun buildChevronRight(): ImageVector {
    return ImageVector.Builder("Navigation.ChevronRight", Dp(24f), Dp(24f), 24f, 24f, autoMirror = false)
        .addGroup(translationX = 6.5f, translationY = 2f)
        .path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        ) {
            // Filled band with the outer tip at x 11 and the inner tip at x 8.82; with the group
            // offset it covers x 6.5 to 17.5 and y 2 to 22.
            moveTo(1.45269f, 20f)
            lineTo(11f, 10.707f)
            verticalLineTo(9.293f)
            lineTo(1.45269f, 0f)
            horizontalLineTo(0f)
            verticalLineTo(1.414f)
            lineTo(8.82044f, 10f)
            lineTo(0f, 18.586f)
            verticalLineTo(20f)
            horizontalLineTo(1.45269f)
            close()
        }.build()
}
