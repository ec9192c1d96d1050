/*
 * Draws one folder's paged conversations under the collapsing toolbar, or a centered message when
 * there are none. MyConversationsContent chooses between the message and the rows, and
 * ConversationRow, which the buying and selling tabs also use, draws each conversation and its
 * actions menu. Rows hold no list state: each tap, long press or menu choice is passed to the
 * caller as a Conversation built from the row's model, and the caller decides what changes.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.localization.LocalizedResources
import com.fixeads.olxportugal.R
import com.norravia.chat.databases.ConversationMapper
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.design.ChatColors
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.Filter
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.utils.isRefreshError
import resources.ChatStrings

/**
 * The conversation list under the collapsing toolbar's title (Trash for the archived folder) and,
 * when canBack, its back arrow, as the messages tab's: one row a conversation (the other party, the
 * ad, the last message and its date, the unread count); a tap opens it, a long press selects it and
 * opens its actions (save, trash or restore, delete). Written from the fragment's call: the Compose output of the
 * first commit's MyConversationsContent (MyConversationsContentLambda/ScaffoldLambda) can't compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyConversationsContent(
    conversations: LazyPagingItems<PagedConversationModel>,
    filter: Filter,
    isLoading: Boolean,
    dateUtils: ChatDateFormatter,
    localizedResources: LocalizedResources,
    canBack: Boolean,
    snackbarHostState: SnackbarHostState,
    onConversationClick: (Conversation) -> Unit,
    onConversationSelect: (Conversation) -> Unit,
    onConversationObserve: (Conversation) -> Unit,
    onConversationMoveToTrash: (Conversation) -> Unit,
    onConversationRemove: (Conversation) -> Unit,
) {
    // Pulling the list refreshes the paged items directly. The title is the trash title only for
    // the archived folder.
    LazyListCollapsingToolbarLayout(
        titleText = stringResource(if (filter == Filter.Archived) R.string.chat_conversations_trash else R.string.chat_conversations_title),
        titleOffset = 16.dp,
        lazyListState = rememberLazyListState(),
        pullRefreshState = rememberPullRefreshState(false, { conversations.refresh() }),
        snackbarHostState = snackbarHostState,
        showBackButton = canBack,
    ) { listHeight ->
        if (conversations.itemCount == 0) {
            // Checked in order, so a failed refresh comes first. An empty archived folder with no
            // error shows the trash text, and any other empty folder shows the general empty text.
            val text = when {
                conversations.isRefreshError() -> ChatStrings.chat_common_error_message
                filter == Filter.Archived -> ChatStrings.chat_conversations_trash_empty
                else -> ChatStrings.chat_conversations_empty
            }
            // While the first load runs, an empty list shows nothing unless it has already failed,
            // so an empty folder's text appears only after loading ends.
            if (!isLoading || conversations.isRefreshError()) {
                // Sized to the list's height so the message sits centered in the visible area.
                item { Box(Modifier.fillParentMaxWidth().height(listHeight), Alignment.Center) { Text(localizedResources.getString2(text), Modifier.padding(32.dp)) } }
            }
        } else {
            // Null placeholders draw neither a row nor a divider.
            items(conversations.itemCount) { index ->
                conversations[index]?.let { model ->
                    ConversationRow(
                        model, dateUtils, localizedResources,
                        onConversationClick, onConversationSelect, onConversationObserve,
                        onConversationMoveToTrash, onConversationRemove,
                    )
                    // Follows every row, including the last one.
                    Divider()
                }
            }
        }
    }
}

/**
 * Draws one conversation with a menu opened by long press. Every callback gets the Conversation
 * mapped from the model, and a null onRemove hides the delete item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ConversationRow(
    model: PagedConversationModel,
    dateUtils: ChatDateFormatter,
    localizedResources: LocalizedResources,
    onClick: (Conversation) -> Unit,
    onSelect: (Conversation) -> Unit,
    onObserve: (Conversation) -> Unit,
    onMoveToTrash: (Conversation) -> Unit,
    onRemove: ((Conversation) -> Unit)?,
) {
    // Mapped on every recomposition, so the callbacks see the model as it is currently shown.
    val conversation = ConversationMapper.toConversation(model)
    var menuOpen by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Box {
        // A long press reports the selection before opening the menu; a plain tap only opens the
        // conversation.
        Column(
            Modifier.fillMaxWidth()
                .combinedClickable(
                    onClick = { onClick(conversation) },
                    onLongClick = {
                        onSelect(conversation)
                        menuOpen = true
                    },
                )
                .padding(16.dp)
        ) {
            Row {
                // A missing name shows as empty text. The name turns bold while any message is
                // unread and takes the width the date leaves.
                Text(
                    model.respondent.name.orEmpty(),
                    Modifier.weight(1f),
                    fontWeight = if (model.unreadCount > 0) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                )
                Text(dateUtils.formatEpochSeconds(context, model.timestamp).orEmpty(), color = ChatColors.textGlobalSecondary)
            }
            Text(model.ad.title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Row {
                // The last message stays on one line and takes the width the unread count leaves,
                // ending with an ellipsis when it is longer.
                Text(model.lastMessageText, Modifier.weight(1f), color = ChatColors.textGlobalSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The count appears only when it is above zero, so a read conversation shows no
                // number.
                if (model.unreadCount > 0) {
                    Text(model.unreadCount.toString(), fontWeight = FontWeight.Bold)
                }
            }
        }
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // Each label names the opposite of the current state: a saved conversation offers
            // unsave, and an archived one offers restore.
            val observeText = if (model.isObserved) ChatStrings.chat_conversation_actions_unsave else ChatStrings.chat_conversation_actions_save
            val trashText = if (model.isArchived) ChatStrings.chat_conversation_actions_untrash else ChatStrings.chat_conversation_actions_trash
            // listOfNotNull drops the delete pair when onRemove is null, so the menu has two or
            // three items in this order.
            listOfNotNull(
                observeText to onObserve,
                trashText to onMoveToTrash,
                onRemove?.let { ChatStrings.chat_conversation_actions_delete to it },
            ).forEach { (text, action) ->
                DropdownMenuItem(onClick = {
                    menuOpen = false
                    action(conversation)
                }) { Text(localizedResources.getString2(text)) }
            }
        }
    }
}
