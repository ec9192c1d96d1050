package com.norravia.ad.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.components.maxWidthInPx
import com.norravia.design.components.shimmerBrush

/** Sizes of the ad page's button bar: its primary button's height and corner radius. */
object AdButtonBarDefaults {
    fun primaryButtonHeight(): Dp = 48.dp

    fun primaryButtonCornerRadius(): Dp = 4.dp
}

/** A box of the given size and shape filled with the design system's moving shimmer. */
@Composable
fun ShimmerEffect(modifier: Modifier, shape: Shape) {
    BoxWithConstraints(modifier = modifier.clip(shape)) {
        BoxWithConstraints(modifier = Modifier.matchParentSize().background(shimmerBrush(maxWidthInPx))) {}
    }
}
