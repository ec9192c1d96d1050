/*
 * Shows the empty state of the conversations list, choosing a title and a description by the
 * active filter and stacking a centered image above two centered texts. Observed and Archived each
 * get their own pair of strings, and every other filter falls back to a shared title and a default
 * description. The caller supplies the filter and the LocalizedResources that resolve both strings
 * while composing.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.localization.LocalizedResources
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.models.Filter
import res.ChatDrawables
import resources.ChatStrings

@Composable
fun MyConversationsEmptyPage(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
    filter: Filter,
) {
    // The else branch catches every other Filter value, so a newly added filter shows the generic
    // title rather than failing to compile.
    val title = when (filter) {
        Filter.Observed -> ChatStrings.chat_conversations_saved_empty_title
        Filter.Archived -> ChatStrings.chat_conversations_trash_empty_title
        else -> ChatStrings.chat_conversations_empty_title
    }
    // This mirrors the title selection in a separate when, so a filter that needs its own texts
    // has to be added to both.
    val description = when (filter) {
        Filter.Observed -> ChatStrings.chat_conversations_saved_empty_description
        Filter.Archived -> ChatStrings.chat_conversations_trash_empty_description
        else -> ChatStrings.chat_conversations_default_empty_description
    }

    // The caller's modifier decides the page size, the Box centers the column inside it, and the
    // test tag lets UI tests find the page.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(ChatColors.backgroundGlobalSecondary)
            .testTag("tag_empty_page")
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(40.dp)
        ) {

            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = ChatDrawables.chat_messages_empty_smile),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            // The 28.dp top padding here and on the description spaces the image, title and
            // description evenly.
            Text(
                text = localizedResources.getString2(title),
                style = TextStyles.h4.copy(
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.padding(
                    top = 28.dp,
                )
            )

            Text(
                text = localizedResources.getString2(description),
                style = TextStyles.p2.copy(
                    color = ChatColors.textGlobalSecondary,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.padding(
                    top = 28.dp,
                )
            )
        }
    }
}
