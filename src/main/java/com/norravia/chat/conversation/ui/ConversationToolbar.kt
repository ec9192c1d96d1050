/*
 * Draws the header bar of a conversation screen: a back button, a round avatar, the other person's
 * name and status, and an optional menu button at the end. It holds no state of its own. Every
 * value comes in as a parameter and every tap goes out through a callback. The disabled flag dims
 * the avatar and the name area and turns off the header tap. The blocked flag swaps the name,
 * online dot and subtitle for a blocked badge.
 */
package com.norravia.chat.conversation.ui

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chat.block.ui.UserBlockedBadge
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions.clickableNoRipple
import com.norravia.chat.design.TextStyles
import resources.R

@Composable
fun ConversationToolbar(
    isOnline: Boolean,
    isBlocked: Boolean,
    subtitle: String?,
    avatarUrl: String?,
    respondentName: String,
    isDisabled: Boolean = false,
    showMenu: Boolean = true,
    onHeaderClick: () -> Unit = {},
    onMenuClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
){
    // Only the avatar, the blocked badge and the name row get this dimming. Both icon buttons keep
    // full opacity. For example, a disabled toolbar draws the avatar at 0.4 and the back arrow at
    // 1.0.
    val alpha = if(isDisabled) 0.4f else 1.0f
    val headerModifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(ChatColors.backgroundGlobalPrimary)
    // The whole 56dp row is the tap area for onHeaderClick. The enabled flag passed here is false
    // when the toolbar is disabled. The back and menu buttons inside the row handle their own
    // taps, so tapping them calls their own callbacks instead.
    val clickHeaderModifier = headerModifier.clickableNoRipple(!isDisabled) {
            onHeaderClick()
    }

    Row(modifier = clickHeaderModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weight takes all width the menu button leaves free. This keeps the menu pinned to
        // the end and lets a long name shorten with an ellipsis instead of pushing the menu off
        // screen.
        Row(modifier = Modifier.weight(1f)) {
            // The back button stays clickable even when the toolbar is disabled, because it uses
            // its own onClick. The button and its icon each carry a test tag.
            IconButton(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .testTag("conversation_toolbar_back_button_test_tag"),
                onClick = onBackClick,
                content = {
                    Icon(
                        modifier = Modifier.testTag("conversation_toolbar_back_button_testTag"),
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null,
                        tint = ChatColors.textBrandPrimary
                    )
                },
            )
            // Coil's ImageRequest.Builder needs a Context, which is read from the composition
            // here.
            val context: Context = LocalContext.current
            // Coil shows the profile drawable while the image loads, when loading fails, and when
            // avatarUrl is null. Because of this the circle is never empty.
            AsyncImage(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically)
                    .clip(CircleShape)
                    .alpha(alpha),
                model = ImageRequest.Builder(context)
                    .data(avatarUrl)
                    .error(R.drawable.chat_user_profile)
                    .fallback(R.drawable.chat_user_profile)
                    .placeholder(R.drawable.chat_user_profile)
                    .build(),
                contentDescription = null,
            )

            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp)
            ) {
                // When blocked, only the badge is shown. No online dot or subtitle appears, even
                // if isOnline is true.
                if (isBlocked) {
                    UserBlockedBadge(modifier = Modifier.alpha(alpha), userName = respondentName)
                } else {
                    Row(modifier = Modifier.padding(bottom = 2.dp).alpha(alpha),
                        verticalAlignment = Alignment.Bottom) {
                        if (isOnline) {
                            // Color is read here because the draw lambda is not composable
                            val onlineColor = ChatColors.onlineIndicator
                            // The small box holds the dot next to the name. Its end and bottom
                            // padding leave a gap between the dot and the text.
                            Box(
                                modifier = Modifier.size(12.dp, 12.dp).padding(end = 4.dp, bottom = 4.dp),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The content description gives the dot a semantics label that
                                // tests can find.
                                Canvas(
                                    modifier = Modifier.size(10.dp),
                                    contentDescription = "conversation_toolbar_online_content",
                                    onDraw = { drawCircle(onlineColor) }
                                )
                            }
                        }
                        Text(
                            text = respondentName,
                            style = TextStyles.p2Bold.copy(color = ChatColors.textBrandPrimary),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The subtitle appears only while online and only when not blocked. A null
                    // subtitle becomes an empty string, so the Text still takes its line in the
                    // column.
                    if (isOnline) {
                        Text(
                            text = subtitle ?: "",
                            style = TextStyles.p4.copy(color = ChatColors.textBrandHighlight),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
        // When showMenu is false, no menu button is drawn and the weighted row fills the full
        // width.
        if(showMenu) {
            // Like the back button, the menu button reacts to taps even when the toolbar is
            // disabled.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 4.dp)
                    .testTag("conversation_toolbar_menu_button_tag"),
                onClick = onMenuClick,
                content = {
                    Icon(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 4.dp),
                        painter = painterResource(R.drawable.ic_menu),
                        contentDescription = null,
                        tint = ChatColors.textBrandPrimary
                    )
                }
            )
        }
    }
}
