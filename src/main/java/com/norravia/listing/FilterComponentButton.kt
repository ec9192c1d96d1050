/*
 * Draws a filter button in Compose as a bordered Surface that holds a label and a trailing icon.
 * selected switches the background and border to the selected tokens, and a tap anywhere on the
 * surface fires onClick. When onIconClick is given, the icon becomes a Close icon with its own
 * unbounded ripple and click handler. Without it, the icon is a ChevronDown that has no click
 * handler of its own, so taps on it reach the surface's onClick.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package com.norravia.listing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.Close

@Composable
fun FilterComponentButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    onIconClick: (() -> Unit)? = null,
    selected: Boolean = false,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 40.dp),
        color = if (selected) getTokens().background.selected else MaterialTheme.colors.surface,
        border = if (selected) BorderStroke(1.dp, getTokens().border.selected) else BorderStroke(
            1.dp,
            getTokens().border.default,
        ),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(4.dp),
                style = OlxTypography.p2.copy(color = getTokens().text.default),
            )

            // The icon gets a separate click target only when onIconClick is set. Its ripple is
            // unbounded with a 20dp radius, so the feedback circle can extend past the small icon.
            val customIconModifier = onIconClick?.let {
                val interactionSource = remember { MutableInteractionSource() }
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 20.dp),
                    onClick = it,
                )
            } ?: Modifier

            val iconPainter = onIconClick?.let {
                rememberVectorPainter(DeliveryIconResources.Close)
            } ?: rememberVectorPainter(DeliveryIconResources.ChevronDown)

            // Modifier order matters here. size then padding leaves a 16dp glyph inside a 24dp
            // box, and the click modifier is applied last, so it covers only that inner 16dp area.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = iconModifier
                    .size(24.dp)
                    .padding(4.dp)
                    .then(customIconModifier),
                tint = getTokens().icon.default,
            )
        }
    }
}
