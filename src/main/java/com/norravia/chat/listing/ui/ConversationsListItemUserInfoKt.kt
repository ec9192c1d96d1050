/*
 * Shows a conversation row's user info as either a compact blocked badge or the user name, with an
 * online dot in front of the name. The caller's modifier goes on the outer full-width row.
 * isBlocked takes priority, so isOnline and isBold change nothing visible while the user is
 * blocked.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chat.block.ui.UserBlockedBadge
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles

@Composable
internal fun ConversationsListItemUserInfo(
    modifier: Modifier = Modifier,
    isOnline: Boolean,
    isBlocked: Boolean,
    isBold: Boolean,
    userName: String
) {
    // Both weights use the disabled text colour, so isBold changes only the weight of the name.
    val textStyle = if (isBold) {
        TextStyles.p3Bold.copy(color = ChatColors.textGlobalDisabled)
    } else {
        TextStyles.p3.copy(color = ChatColors.textGlobalDisabled)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        if (isBlocked) {
            // The badge replaces both the dot and the name, and userName goes to the badge instead
            // of a Text.
            UserBlockedBadge(compact = true, userName = userName)
        } else {
            // Bottom alignment puts the dot box at the foot of this row, while the Text below sets
            // its own vertical centring.
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                if (isOnline) {
                    val color = ChatColors.iconGlobalHighlighted
                    // The 4dp bottom padding lifts the dot, and the 6dp canvas sits bottom-start
                    // in the 10dp box, leaving 4dp free on its right as a gap before the name.
                    Box(
                        contentAlignment = Alignment.BottomStart,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .size(10.dp)
                    ) {
                        Canvas(
                            modifier = Modifier
                                .size(6.dp),
                            contentDescription = "conversation_toolbar_online_content"
                        ) {
                            drawCircle(color)
                        }
                    }
                }

                // Long names stay on one line and end in an ellipsis, so they never make the row
                // taller.
                Text(
                    text = userName,
                    style = textStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}
