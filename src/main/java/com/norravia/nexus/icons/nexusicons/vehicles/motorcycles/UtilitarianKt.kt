/*
 * Supplies a vector icon as an ImageVector that is built on first use and exposed as an extension
 * property on MotorcyclesGroup. The first read of the getter builds the vector with Compose's
 * ImageVector.Builder and stores it in a private file-level variable, and later reads return that
 * same instance without rebuilding. The image is one path filled with a single solid colour and no
 * stroke. It is made of an outer contour followed by several closed inner contours on a 48 by 24
 * viewport, which matches the 48 by 24 dp default size, so one viewport unit maps to one dp.
 */
package com.norravia.nexus.icons.nexusicons.vehicles.motorcycles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.norravia.nexus.icons.nexusicons.vehicles.MotorcyclesGroup

/**
 * Holds the built vector once the getter has run, and null means it has not been built yet;
 * because it lives at file level, every access to Utilitarian in the process shares it.
 */
private var _utilitarian: ImageVector? = null

/**
 * The receiver is not used inside the getter, so every MotorcyclesGroup value yields the same
 * cached vector.
 */
public val MotorcyclesGroup.Utilitarian: ImageVector
    get() {
        // Cache hit path; the double-bang is needed because Kotlin cannot smart-cast a mutable
        // non-local property after a null check.
        if (_utilitarian != null) {
            return _utilitarian!!
        }
        // Viewport and default size are both 48 by 24, so the path coordinates below are in dp at
        // default size; changing one without the other rescales the drawing.
        _utilitarian = Builder(name = "Utilitarian", defaultWidth = 48.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 48.0f, viewportHeight = 24.0f).apply {
            group {
                // With stroke set to null, the width, cap, join and miter settings have no visible
                // effect and only the fill is drawn. Under NonZero fill, an inner contour lying
                // inside the outer one stays unfilled only where its winding direction opposes the
                // enclosing contour, so reversing the point order of an inner contour can change
                // whether it shows as a hole.
                path(fill = SolidColor(Color(0xFF002F34)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Outer contour: it starts at (36.567, 11.02), and its final curve before
                    // close returns to this same point.
                    moveTo(36.567f, 11.02f)
                    curveTo(36.282f, 11.022f, 35.997f, 11.049f, 35.717f, 11.1f)
                    lineTo(33.957f, 6.5f)
                    horizontalLineTo(35.537f)
                    verticalLineTo(3.5f)
                    horizontalLineTo(33.537f)
                    verticalLineTo(5.43f)
                    lineTo(31.806f, 1.0f)
                    horizontalLineTo(29.008f)
                    verticalLineTo(3.008f)
                    horizontalLineTo(30.466f)
                    lineTo(31.107f, 4.68f)
                    curveTo(29.99f, 4.19f, 28.753f, 4.039f, 27.551f, 4.247f)
                    curveTo(26.348f, 4.455f, 25.234f, 5.013f, 24.347f, 5.85f)
                    curveTo(22.524f, 6.126f, 20.513f, 6.236f, 18.67f, 6.18f)
                    lineTo(10.36f, 5.36f)
                    lineTo(10.25f, 6.47f)
                    curveTo(9.747f, 6.614f, 9.263f, 6.819f, 8.81f, 7.08f)
                    verticalLineTo(5.72f)
                    horizontalLineTo(7.08f)
                    verticalLineTo(7.72f)
                    horizontalLineTo(7.87f)
                    curveTo(7.49f, 8.037f, 7.153f, 8.404f, 6.87f, 8.81f)
                    lineTo(8.51f, 9.91f)
                    curveTo(9.068f, 9.239f, 9.791f, 8.725f, 10.608f, 8.42f)
                    curveTo(11.426f, 8.115f, 12.309f, 8.029f, 13.17f, 8.17f)
                    curveTo(13.625f, 8.22f, 14.07f, 8.338f, 14.49f, 8.52f)
                    lineTo(13.1f, 11.22f)
                    // Curves from (11.5, 10.98) around the left side to (16.91, 17.48); these
                    // points lie about 5.5 units from (11.5, 16.52), for example (6.047, 17.182)
                    // is 5.45 to the left and 0.66 below.
                    curveTo(12.581f, 11.064f, 12.042f, 10.983f, 11.5f, 10.98f)
                    curveTo(10.455f, 10.981f, 9.432f, 11.279f, 8.55f, 11.84f)
                    curveTo(7.669f, 12.4f, 6.965f, 13.201f, 6.522f, 14.147f)
                    curveTo(6.078f, 15.093f, 5.914f, 16.146f, 6.047f, 17.182f)
                    curveTo(6.18f, 18.219f, 6.606f, 19.196f, 7.275f, 19.999f)
                    curveTo(7.943f, 20.802f, 8.826f, 21.398f, 9.821f, 21.717f)
                    curveTo(10.816f, 22.037f, 11.882f, 22.066f, 12.893f, 21.802f)
                    curveTo(13.904f, 21.537f, 14.818f, 20.991f, 15.53f, 20.225f)
                    curveTo(16.242f, 19.46f, 16.72f, 18.508f, 16.91f, 17.48f)
                    horizontalLineTo(23.777f)
                    curveTo(24.672f, 17.497f, 25.543f, 17.188f, 26.227f, 16.61f)
                    curveTo(26.773f, 16.081f, 27.104f, 15.369f, 27.157f, 14.61f)
                    curveTo(27.727f, 14.55f, 28.157f, 14.48f, 28.277f, 14.45f)
                    lineTo(28.917f, 14.33f)
                    lineTo(29.917f, 10.33f)
                    lineTo(32.247f, 7.62f)
                    lineTo(33.827f, 11.72f)
                    // Arc around the right side back to the start point; its points lie about 5.5
                    // units from (36.567, 16.52), and the start point (36.567, 11.02) is exactly
                    // 5.5 above that centre.
                    curveTo(32.664f, 12.372f, 31.778f, 13.424f, 31.334f, 14.68f)
                    curveTo(30.89f, 15.936f, 30.918f, 17.311f, 31.412f, 18.548f)
                    curveTo(31.907f, 19.786f, 32.835f, 20.801f, 34.023f, 21.404f)
                    curveTo(35.211f, 22.008f, 36.578f, 22.159f, 37.869f, 21.829f)
                    curveTo(39.16f, 21.5f, 40.287f, 20.711f, 41.04f, 19.612f)
                    curveTo(41.793f, 18.512f, 42.12f, 17.177f, 41.961f, 15.854f)
                    curveTo(41.801f, 14.531f, 41.166f, 13.311f, 40.174f, 12.422f)
                    curveTo(39.181f, 11.532f, 37.899f, 11.034f, 36.567f, 11.02f)
                    close()
                    // First of the inner contours; each one begins with moveTo and ends with
                    // close, so it stays a separate subpath of the same path.
                    moveTo(23.377f, 8.02f)
                    lineTo(23.287f, 8.55f)
                    lineTo(21.877f, 9.72f)
                    horizontalLineTo(19.3f)
                    lineTo(18.47f, 8.17f)
                    curveTo(20.052f, 8.24f, 21.803f, 8.19f, 23.377f, 8.02f)
                    close()
                    moveTo(20.127f, 12.87f)
                    horizontalLineTo(19.12f)
                    curveTo(19.089f, 12.491f, 19.035f, 12.114f, 18.96f, 11.74f)
                    horizontalLineTo(20.127f)
                    verticalLineTo(12.87f)
                    close()
                    moveTo(16.09f, 9.79f)
                    curveTo(16.861f, 11.0f, 17.235f, 12.419f, 17.16f, 13.85f)
                    verticalLineTo(14.85f)
                    horizontalLineTo(20.127f)
                    verticalLineTo(15.48f)
                    horizontalLineTo(16.91f)
                    curveTo(16.675f, 14.16f, 15.963f, 12.972f, 14.91f, 12.14f)
                    lineTo(16.09f, 9.79f)
                    close()
                    moveTo(13.71f, 15.48f)
                    lineTo(13.4f, 14.98f)
                    lineTo(13.93f, 13.98f)
                    curveTo(14.358f, 14.398f, 14.671f, 14.917f, 14.84f, 15.49f)
                    lineTo(13.71f, 15.48f)
                    close()
                    // Circular inner contour of radius 3.5 around (11.5, 16.52), spanning x 8.0 to
                    // 15.0 and y 13.02 to 20.02. It is concentric with the outer left arc of
                    // radius about 5.5, which leaves a band about 2 units wide between them. The
                    // steps from (12.15, 13.09) to (14.84, 17.52) break the circle with a notch
                    // before the arc closes back at (11.5, 20.02).
                    moveTo(11.5f, 20.02f)
                    curveTo(10.572f, 20.02f, 9.682f, 19.652f, 9.025f, 18.995f)
                    curveTo(8.369f, 18.339f, 8.0f, 17.449f, 8.0f, 16.52f)
                    curveTo(8.0f, 15.592f, 8.369f, 14.702f, 9.025f, 14.046f)
                    curveTo(9.682f, 13.389f, 10.572f, 13.02f, 11.5f, 13.02f)
                    curveTo(11.719f, 13.023f, 11.936f, 13.046f, 12.15f, 13.09f)
                    lineTo(11.15f, 15.09f)
                    lineTo(11.41f, 15.52f)
                    horizontalLineTo(10.04f)
                    verticalLineTo(17.52f)
                    horizontalLineTo(14.84f)
                    curveTo(14.627f, 18.241f, 14.187f, 18.874f, 13.585f, 19.324f)
                    curveTo(12.983f, 19.775f, 12.252f, 20.019f, 11.5f, 20.02f)
                    close()
                    moveTo(23.667f, 15.52f)
                    curveTo(22.813f, 15.52f, 22.127f, 15.52f, 22.127f, 15.52f)
                    verticalLineTo(14.32f)
                    curveTo(23.1f, 14.61f, 24.111f, 14.755f, 25.127f, 14.75f)
                    curveTo(25.081f, 14.896f, 25.002f, 15.03f, 24.897f, 15.14f)
                    curveTo(24.746f, 15.269f, 24.521f, 15.52f, 23.667f, 15.52f)
                    close()
                    moveTo(22.147f, 12.2f)
                    verticalLineTo(11.72f)
                    horizontalLineTo(22.627f)
                    lineTo(24.627f, 10.07f)
                    horizontalLineTo(27.997f)
                    lineTo(27.377f, 12.63f)
                    curveTo(25.657f, 12.84f, 23.347f, 12.84f, 22.127f, 12.16f)
                    lineTo(22.147f, 12.2f)
                    close()
                    moveTo(29.267f, 8.11f)
                    horizontalLineTo(25.397f)
                    lineTo(25.477f, 7.66f)
                    lineTo(25.667f, 7.41f)
                    curveTo(26.283f, 6.778f, 27.086f, 6.36f, 27.958f, 6.22f)
                    curveTo(28.83f, 6.079f, 29.723f, 6.223f, 30.507f, 6.63f)
                    lineTo(29.267f, 8.11f)
                    close()
                    // Matching contour of radius 3.5 around (36.567, 16.52), again about 2 units
                    // inside the outer right arc; the lines to (36.157, 17.75) and (38.017, 17.02)
                    // cut a notch before the arc resumes at (36.567, 13.02).
                    moveTo(36.567f, 20.02f)
                    curveTo(35.822f, 20.024f, 35.095f, 19.788f, 34.494f, 19.348f)
                    curveTo(33.892f, 18.909f, 33.447f, 18.288f, 33.223f, 17.577f)
                    curveTo(33.0f, 16.867f, 33.01f, 16.103f, 33.251f, 15.398f)
                    curveTo(33.493f, 14.693f, 33.954f, 14.084f, 34.567f, 13.66f)
                    lineTo(36.157f, 17.75f)
                    lineTo(38.017f, 17.02f)
                    lineTo(36.477f, 13.02f)
                    horizontalLineTo(36.567f)
                    curveTo(37.495f, 13.02f, 38.385f, 13.389f, 39.042f, 14.046f)
                    curveTo(39.698f, 14.702f, 40.067f, 15.592f, 40.067f, 16.52f)
                    curveTo(40.067f, 17.449f, 39.698f, 18.339f, 39.042f, 18.995f)
                    curveTo(38.385f, 19.652f, 37.495f, 20.02f, 36.567f, 20.02f)
                    close()
                }
            }
        }
        .build()
        // Non-null here because the assignment above always stores a built vector.
        return _utilitarian!!
    }
