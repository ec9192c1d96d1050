/*
 * Renders the placeholder for a conversations tab with no entries: a centered illustration, a
 * tab-specific bold title and a line of text built from resource segments. The selected tab picks
 * the title resource. Each linkedData entry becomes one segment, and a non-null callback makes
 * that segment clickable.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.LinkText
import com.norravia.chat.design.components.LinkTextData
import com.norravia.chat.listing.ChatConversationsTab
import app.localization.LocalizedResources
import resources.ChatStrings
import res.ChatDrawables

@Composable
fun ConversationsEmptyPage(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
    selectedTab: ChatConversationsTab,
    linkedData: Map<Int, (() -> Unit)?>
) {
    // The when has no else branch, so a new ChatConversationsTab value needs a title case here or
    // this expression no longer compiles.
    val emptyTitleRes: Int =
        when (selectedTab){
            ChatConversationsTab.BUYING -> {
                ChatStrings.chat_conversations_buying_empty_title
            }
            ChatConversationsTab.SELLING -> {
                ChatStrings.chat_conversations_selling_empty_title
            }
        }
    // The test tag lets UI tests locate the empty state by this exact string.
    Box(
        modifier = modifier
            .background(ChatColors.backgroundGlobalSecondary)
            .testTag("tag_empty_page")
    ) {
        Column(
            Modifier.fillMaxSize()
                .padding(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.wrapContentSize(),
                painter = painterResource(ChatDrawables.chat_messages_empty_smile),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(top = 28.dp),
                text = localizedResources.getString2(emptyTitleRes),
                style = TextStyles.h4Bold.copy(textAlign = TextAlign.Center)
            )
            LinkText(
                modifier = Modifier.padding(top = 28.dp),
                linkTextData = linkedData.map {
                    // The click lambda ignores the range it receives and invokes the entry's
                    // callback only when one was supplied.
                    LinkTextData(
                        text = localizedResources.getString2(it.key),
                        tag = if (it.value == null) null else localizedResources.getString2(it.key),
                        annotation = if (it.value == null) null else localizedResources.getString2(it.key),
                        onClick = { range -> it.value?.invoke() }
                    )
                },
                textStyle = TextStyles.p2Bold.copy(
                    color = ChatColors.textGlobalSecondary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
