/*
 * Builds a downward chevron as a 24 by 24 dp ImageVector; the DeliveryIconResources property reads
 * a file-private lazy value, so it is built once and shared, while calling buildChevronDown
 * directly makes a new vector each call.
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

val DeliveryIconResources.ChevronDown: ImageVector
    get() = chevronDown

private val chevronDown: ImageVector by lazy { buildChevronDown() }

fun buildChevronDown(): ImageVector {
    return ImageVector.Builder("Navigation.ChevronDown", Dp(24f), Dp(24f), 24f, 24f, autoMirror = false)
        .addGroup(translationX = 1.5f, translationY = 6f)
        .path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        ) {
            // Filled V-shaped band with the outer tip at y 11.5 and the inner tip at y 9.086; the
            // group offset places it at x 1.5 to 21.5 and y 6.5 to 17.5.
            moveTo(0.00134277f, 0.5f)
            horizontalLineTo(1.41534f)
            lineTo(10.0013f, 9.086f)
            lineTo(18.5873f, 0.5f)
            horizontalLineTo(20.0013f)
            verticalLineTo(1.914f)
            lineTo(10.4158f, 11.5f)
            horizontalLineTo(9.58834f)
            lineTo(0.00134277f, 1.914f)
            verticalLineTo(0.5f)
            close()
        }.build()
}
