/*
 * Builds an upward chevron as a 24 by 24 dp ImageVector; the DeliveryIconResources property reads
 * a file-private lazy value, so it is built once and shared, while calling buildChevronUp directly
 * makes a new vector each call.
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

val DeliveryIconResources.ChevronUp: ImageVector
    get() = chevronUp

private val chevronUp: ImageVector by lazy { buildChevronUp() }

fun buildChevronUp(): ImageVector {
    return ImageVector.Builder("Navigation.ChevronUp", Dp(24f), Dp(24f), 24f, 24f, autoMirror = false)
        .addGroup(translationX = 1.5f, translationY = 6f)
        .path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        ) {
            // Filled inverted-V band with the outer tip at y 0.5 and the inner tip at y 2.914; the
            // group offset places it at x 1.5 to 21.5 and y 6.5 to 17.5.
            moveTo(0.00137329f, 11.5f)
            horizontalLineTo(1.41537f)
            lineTo(10.0014f, 2.914f)
            lineTo(18.5874f, 11.5f)
            horizontalLineTo(20.0014f)
            verticalLineTo(10.086f)
            lineTo(10.4159f, 0.5f)
            horizontalLineTo(9.58837f)
            lineTo(0.00137329f, 10.086f)
            verticalLineTo(11.5f)
            close()
        }.build()
}
