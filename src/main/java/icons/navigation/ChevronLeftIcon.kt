/*
 * Builds a left-pointing chevron as a 24 by 24 dp ImageVector; the DeliveryIconResources property
 * reads a file-private lazy value, so it is built once and shared, while buildChevronLeft itself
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

val DeliveryIconResources.ChevronLeft: ImageVector
    get() = chevronLeft

private val chevronLeft: ImageVector by lazy { buildChevronLeft() }

fun buildChevronLeft(): ImageVector {
    return ImageVector.Builder("Navigation.ChevronLeft", Dp(24f), Dp(24f), 24f, 24f, autoMirror = false)
        .addGroup(translationX = 6.5f, translationY = 2f)
        .path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        ) {
            // Filled band with the outer tip at x 0 and the inner tip at x 2.18; with the group
            // offset it covers x 6.5 to 17.5 and y 2 to 22.
            moveTo(9.54731f, 0f)
            lineTo(0f, 9.293f)
            verticalLineTo(10.707f)
            lineTo(9.54731f, 20f)
            horizontalLineTo(11f)
            verticalLineTo(18.586f)
            lineTo(2.17956f, 10f)
            lineTo(11f, 1.414f)
            verticalLineTo(0f)
            horizontalLineTo(9.54731f)
            close()
        }.build()
}
