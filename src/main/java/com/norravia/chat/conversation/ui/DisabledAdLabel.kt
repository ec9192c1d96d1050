package com.norravia.chat.conversation.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.LocalizedResources
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import resources.ChatStrings

/** The label before an inactive ad's title in the conversation's ad bar (written from its caller). */
@Composable
internal fun DisabledAdLabel(localizedResources: LocalizedResources, modifier: Modifier = Modifier) {
    Text(
        text = localizedResources.getString2(ChatStrings.chat_conversation_ad_inactive_label),
        modifier = modifier,
        style = TextStyles.p4Bold.copy(color = ChatColors.textGlobalDisabled),
    )
}
