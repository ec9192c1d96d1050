package com.norravia.chat.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import cw.ChatViewProvider

/** Draws other features' rows of the conversation's actions sheet as the sheet's own rows. */
class ConversationActionItems : ChatViewProvider {
    @Composable
    override fun ActionItem(icon: ImageVector, text: Int, enabled: Boolean, onClick: () -> Unit) =
        ConversationActionRowItem(imageVector = icon, name = stringResource(text), enabled = enabled, onClick = onClick)
}
