/*
 * Draws a small chip icon tinted from the theme, using the primary icon colour when enabled and
 * the disabled colour otherwise. Three overloads take a Painter, a drawable resource id or an
 * ImageVector; the last two only convert their source to a Painter and delegate, so sizing and
 * tint are applied in one place.
 */
package com.norravia.nexus.chip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Default for both width and height, which gives a square icon unless a caller overrides one side.
 */
val CHIP_ICON_SIZE = 13.dp

@Composable
fun NexusChipIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    width: Dp = CHIP_ICON_SIZE,
    height: Dp = CHIP_ICON_SIZE
) {

    val iconColor = if (enabled) {
        NexusTheme.colors.iconColors.iconGlobalPrimary
    } else {
        NexusTheme.colors.iconColors.iconGlobalDisabled
    }

    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(width = width, height = height),
        tint = iconColor
    )
}
@Composable
fun NexusChipIcon(
    @DrawableRes drawable: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    width: Dp = CHIP_ICON_SIZE,
    height: Dp = CHIP_ICON_SIZE
) {
    NexusChipIcon(
        painter = painterResource(id = drawable),
        modifier = modifier,
        enabled = enabled,
        width = width,
        height = height
    )
}


@Composable
fun NexusChipIcon(
    image: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    width: Dp = CHIP_ICON_SIZE,
    height: Dp = CHIP_ICON_SIZE
) {
    NexusChipIcon(
        painter = rememberVectorPainter(image),
        modifier = modifier,
        enabled = enabled,
        width = width,
        height = height
    )
}


@Preview
@Composable
private fun NexusChipIconPreview() {
    NexusTheme {

    }
}
