/*
 * Renders a full-width fraud warning panel with a bold title, a body text and an optional centered
 * tertiary button, stacked top to bottom on the secondary brand highlight background with 16 dp
 * padding. The caller supplies every string and uses hideRevealButton to decide whether the button
 * appears. A click on the button is forwarded to onRevealClick.
 */
package com.norravia.chat.conversation.ui.fraud

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.utils.fromHtml

@Composable
fun FraudWarning(warningTitle: String,
                 warningText: String,
                 revealButtonText: String,
                 hideRevealButton: Boolean,
                 onRevealClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ChatColors.backgroundBrandHighlightSecondary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = warningTitle,
            style = TextStyles.p2Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only the body goes through fromHtml; the title is displayed exactly as passed.
        Text(
            text = warningText.fromHtml(),
            style = TextStyles.p3,
        )
        // The button and its 8 dp spacer are left out together when hideRevealButton is true, so
        // the panel ends right after the body text; the default onRevealClick does nothing.
        if (hideRevealButton.not()) {
            Spacer(modifier = Modifier.height(8.dp))
            ChatTertiaryButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = revealButtonText,
                onClick = onRevealClick
            )
        }
    }
}
