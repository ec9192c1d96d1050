/*
 * Draws one dropdown menu entry whose text fills the row and, when selected, is shown bold with a
 * tick icon at its end. Clicks go straight to the caller's onClick, and selection is decided only
 * by the selected flag passed in, not by any state kept here.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
internal fun PopupMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 8.dp),
    ) {
        // Bold weight is the only styling change that selection makes to the text; the colour
        // always comes from the primary text token.
        val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // weight(1f) lets the text take all the space left in the row, which pushes the tick
            // to the far end and wraps long text instead of covering the icon.
            Text(
                text,
                Modifier.weight(1f),
                style = OlxTypography.menuStyle
                    .copy(
                        color = getTokens().textColors.primary,
                        fontWeight = fontWeight,
                    ),
            )

            // The tick is added only when the item is selected and is preceded by 20dp of padding,
            // so unselected items are text alone.
            if (selected) {
                Icon(
                    modifier = Modifier.padding(start = 20.dp),
                    painter = painterResource(DrawableIds.olx_ic_tick_thick),
                    tint = getTokens().iconColors.primary,
                    contentDescription = null,
                )
            }
        }
    }
}
