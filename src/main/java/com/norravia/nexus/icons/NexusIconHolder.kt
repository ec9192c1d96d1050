package com.norravia.nexus.icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * A Nexus icon drawn from a drawable resource; [shouldMirror] flips it in right-to-left layouts
 * (arrows that point "back" or "forward").
 */
data class NexusIconResourceId(
    @DrawableRes val nexusRes: Int,
    val shouldMirror: Boolean = false,
)

/**
 * Draws [icon] at [size] in the theme's primary icon colour, mirrored in right-to-left layouts
 * when the icon asks for it.
 */
@Composable
fun NexusIconHolder(
    icon: NexusIconResourceId,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    val mirrored = icon.shouldMirror && LocalLayoutDirection.current == LayoutDirection.Rtl
    Icon(
        painter = painterResource(icon.nexusRes),
        contentDescription = null,
        modifier = modifier.size(size).then(if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier),
        tint = NexusTheme.colors.iconColors.iconGlobalPrimary,
    )
}
