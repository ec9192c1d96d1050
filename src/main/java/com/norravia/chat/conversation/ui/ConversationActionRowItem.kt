/*
 * Draws one full-width action row: a 28dp tinted icon, a 16dp gap, then the label, all centred
 * vertically. The `enabled` flag is used twice. It goes to `clickableNoRipple`, and it also sets
 * the row's alpha to 1 when enabled or 0.2 when disabled. The same `onClick` is forwarded
 * unchanged from the caller.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.imageVector

@Composable
fun ConversationActionRowItem(
    imageVector: ImageVector,
    name: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) =
    Row(
        modifier = with(Extensions) {
            // The click modifier is applied before the padding, so the 32dp and 16dp padding area
            // also falls inside the clickable bounds.
            Modifier
                .fillMaxWidth()
                .clickableNoRipple(enabled) {
                    onClick()
                }
        }
            .padding(horizontal = 32.dp, vertical = 16.dp)
            .alpha(if (enabled) 1f else 0.2f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Since `contentDescription` is null, the only semantics this icon carries is the vector
        // itself, stored under the `imageVector` semantics property.
        Icon(
            imageVector = imageVector,
            tint = ChatColors.iconGlobalPrimary,
            modifier = Modifier
                .size(28.dp)
                .semantics { this.imageVector = imageVector },
            contentDescription = null,
        )
        // The fixed 16dp width keeps the label at the same offset in every row, because every icon
        // is sized to 28dp.
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = name,
            style = TextStyles.p2,
        )
    }
