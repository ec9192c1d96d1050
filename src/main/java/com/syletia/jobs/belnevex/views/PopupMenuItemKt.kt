/*
 * Renders one selectable dropdown row: a label that fills the row's free width and, only when
 * selected, a trailing tick icon. The selected flag drives both the label weight (bold or normal)
 * and whether the icon appears, so callers control highlighting through that one parameter, while
 * clicks go straight to onClick.
 */
package com.syletia.jobs.belnevex.views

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

import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.h4TextStyle

import app.drawable.DrawableIds

@Composable
fun PopupMenuItem(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = textModifier.weight(1f),
                style = h4TextStyle.copy(
                    color = olxTokens().text.primary,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            )

            if (selected) {
                // The icon is decorative only, so contentDescription is null, and the 20dp start
                // padding keeps it apart from the label.
                Icon(
                    modifier = Modifier
                        .padding(start = 20.dp),
                    painter = painterResource(id = DrawableIds.olx_ic_tick_thick),
                    contentDescription = null,
                    tint = olxTokens().border.primary
                )
            }
        }
    }
}
