/*
 * Draws a small tinted chip icon from a drawable resource, a painter or a vector image. The
 * resource and vector overloads each turn their input into a painter and delegate to the painter
 * overload, which picks the tint from the selected flag and sets the size, square by default.
 */
package app.ui.chip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

/**
 * Default for both width and height, giving a 13 by 13 dp icon when neither is passed.
 */
private val IconSize = 13.dp

@Composable
internal fun ChipIcon(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    width: Dp = IconSize,
    height: Dp = IconSize
) {
    ChipIcon(painterResource(id), modifier, selected, width, height)
}

@Composable
internal fun ChipIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    width: Dp = IconSize,
    height: Dp = IconSize
) {
    // Because selected defaults to true, callers get the selected tint unless they pass false.
    val tint = if (selected) getTokens().iconColors().selectedIcon() else getTokens().iconColors().unselectedIcon()
    // With a null contentDescription, accessibility services treat the icon as decorative.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(width = width, height = height),
        tint = tint
    )
}

@Composable
internal fun ChipIcon(
    image: ImageVector,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    width: Dp = IconSize,
    height: Dp = IconSize
) {
    // rememberVectorPainter keeps the painter across recompositions for the same image.
    ChipIcon(rememberVectorPainter(image), modifier, selected, width, height)
}
