/*
 * Draws a single-line, rounded label in the disabled brand colour that shows the localized
 * chat_conversation_context_unavailable string. The caller controls size and placement through
 * modifier.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.localization.LocalizedResources
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import resources.ChatStrings

@Composable
internal fun AdInactivePrompt(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
) {
    // The background comes after the caller's modifier, so any padding the caller passes sits
    // outside the 4dp rounded fill.
    Box(
        modifier = modifier
            .background(ChatColors.backgroundBrandDisabled, RoundedCornerShape(4.dp)),
    ) {
        // Long text is cut to one line with an ellipsis, and the 8dp horizontal padding keeps it
        // away from the rounded edges.
        Text(
            localizedResources.getString2(ChatStrings.chat_conversation_context_unavailable),
            modifier = Modifier.wrapContentWidth().padding(horizontal = 8.dp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.p4Bold
                .copy(color = ChatColors.textGlobalSecondary),
        )
    }
}
