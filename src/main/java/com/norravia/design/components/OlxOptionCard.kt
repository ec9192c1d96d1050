/*
 * Renders a tappable, bordered card for one choice in a set, with the caller's content centered
 * inside. The card's state selects a background and a border color from the given palette. Each
 * change between states is animated rather than switched at once. Tapping calls the selection
 * callback unless the card is disabled.
 */
package com.norravia.design.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun OlxOptionCard(
    hasError: Boolean,
    selected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    colors: OlxOptionCardColors = OlxOptionCardColors.defaults(),
    horizontalPadding: Dp = 24.dp,
    verticalPadding: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    // Priority is disabled, then error, then selected. A card that is disabled, in error and
    // selected at once shows only the disabled colors. An unselected card without an error has no
    // fill.
    val backgroundColor = animateColorAsState(
        when {
            disabled -> colors.backgroundDisabled
            hasError -> colors.backgroundError
            selected -> colors.backgroundSelected
            else -> Color.Transparent
        },
    )
    val borderColor = animateColorAsState(
        when {
            disabled -> colors.borderDisabled
            hasError -> colors.borderError
            selected -> colors.borderSelected
            else -> colors.border
        },
    )

    // Clickable comes first in the chain, so the touch target covers the whole card. Background
    // and border are applied before padding, so they enclose the padded content area too.
    Box(
        modifier = modifier
            .clickable(
                enabled = !disabled,
                onClick = onSelect,
            )
            .background(
                color = backgroundColor.value,
                shape = RoundedCornerShape(4.dp),
            )
            .border(
                width = 1.dp,
                color = borderColor.value,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
