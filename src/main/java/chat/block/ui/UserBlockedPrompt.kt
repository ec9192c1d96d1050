/*
 * Chooses and draws a notice for a conversation the user cannot write in: a read-only message, or
 * a blocked-user panel with an unblock button. UserBlockedPrompt is the entry point and calls
 * either UserReadOnly or UserBlocked, passing the LocalizedResources that every string is looked
 * up through. The unblock callback goes straight to the button, so the caller decides what
 * unblocking does, and the panel stays on screen until the caller passes new flags.
 */
package chat.block.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.localization.LocalizedResources
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ChatTertiaryButton
import resources.ChatStrings
import resources.R

@Composable
internal fun UserBlockedPrompt(
    isReadOnly: Boolean,
    isBlocked: Boolean,
    localizedResources: LocalizedResources,
    unblockAction: () -> Unit,
) {
    // The read-only notice takes precedence over the blocked notice
    if (isReadOnly) {
        UserReadOnly(localizedResources)
    } else if (isBlocked) {
        // With both flags false, neither branch runs and nothing is drawn.
        UserBlocked(localizedResources, unblockAction)
    }
}

@Composable
internal fun UserBlocked(
    localizedResources: LocalizedResources,
    unblockAction: () -> Unit
) {
    Surface(
        color = ChatColors.backgroundBrandConfirmationScreenError
    ) {
        // The 14 dp padding and full width match the read-only notice, so the two panels take the
        // same space.
        Column(
            Modifier
                .padding(14.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .align(Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                // The image is decorative, so its contentDescription is null and accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.chat_banned_user_profile),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(52.dp))
                Text(
                    text = localizedResources.getString2(ChatStrings.chat_actions_unblock_message),
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(start = 4.dp),
                    style = TextStyles.p3.copy(color = ChatColors.textGlobalPrimary, textAlign = TextAlign.Start)
                )
            }
            // The button is centred under the start-aligned message row, and a tap calls
            // unblockAction with no confirmation step in between.
            ChatTertiaryButton(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.CenterHorizontally),
                text = localizedResources.getString2(ChatStrings.chat_actions_unblock_title),
                onClick = unblockAction
            )
        }
    }
}

@Composable
internal fun UserReadOnly(localizedResources: LocalizedResources) {
    Surface(
        color = ChatColors.backgroundGlobalPrimary
    ) {
        // The explicit textAlign argument is applied over the copied style and overrides its Start
        // alignment, so this message is centred.
        Text(
            text = localizedResources.getString2(ChatStrings.chat_conversation_readonly_message),
            Modifier
                .padding(14.dp)
                .fillMaxWidth(),
            style = TextStyles.p3.copy(color = ChatColors.textGlobalPrimary, textAlign = TextAlign.Start),
            textAlign = TextAlign.Center
        )
    }
}
