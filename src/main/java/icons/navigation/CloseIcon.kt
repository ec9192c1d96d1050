/*
 * Builds a close cross as a 24 by 24 dp ImageVector; the DeliveryIconResources property reads a
 * file-private lazy value, so it is built once and shared, whereas buildClose returns a new vector
 * each call.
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

val DeliveryIconResources.Close: ImageVector
    get() = close

private val close: ImageVector by lazy { buildClose() }

fun buildClose(): ImageVector {
    return ImageVector.Builder("Navigation.Close", Dp(24f), Dp(24f), 24f, 24f, autoMirror = false)
        .addGroup(translationX = 2f, translationY = 2f)
        .path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        ) {
            // One closed outline traces both diagonal bars of the X, with inner notches around the
            // centre at (10, 10); the group offset of 2 places the 20 by 20 shape at 2 to 22 on
            // both axes.
            moveTo(18.586f, 0f)
            lineTo(10f, 8.5855f)
            lineTo(1.414f, 0f)
            horizontalLineTo(0f)
            verticalLineTo(1.414f)
            lineTo(8.586f, 10f)
            lineTo(0f, 18.586f)
            verticalLineTo(20f)
            horizontalLineTo(1.414f)
            lineTo(10f, 11.414f)
            lineTo(18.586f, 20f)
            horizontalLineTo(20f)
            verticalLineTo(18.586f)
            lineTo(11.4145f, 10f)
            lineTo(20f, 1.414f)
            verticalLineTo(0f)
            horizontalLineTo(18.586f)
            close()
        }.build()
}
