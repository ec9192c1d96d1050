/*
 * Shows the tabbed buying and selling conversations and connects them to
 * ChatConversationsViewModel. The selected tab and the paged rows come from the view model's
 * flows. Each paged row can carry a section label, an empty-section image or a conversation, and
 * every part that is present gets drawn. Taps open a conversation through
 * ChatConversationContract, and its result updates the row or reloads the list. Effects start a
 * silent refresh, relay view-model events, register for pushes and keep the websocket subscription
 * active while the screen is resumed.
 */
package com.norravia.chat.listing.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.fixeads.olxportugal.R
import com.norravia.chat.conversation.toMessage
import com.norravia.chat.databases.ChatImageItemModel.ImageType
import com.norravia.chat.databases.ChatLabelItemModel.LabelType
import com.norravia.chat.eventbus.ChatEvent.Action
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.exposed.utility.ChatConversationContract.ConversationNavArgs
import com.norravia.chat.exposed.utility.ChatConversationContract.Source
import com.norravia.chat.listing.ChatConversationsTab
import com.norravia.chat.listing.ChatConversationsViewModel
import com.norravia.chat.listing.ConversationsEvent
import com.norravia.chat.models.Conversation
import com.norravia.chat.utils.LifecycleEventEffect
import com.norravia.chat.utils.isRefreshError
import kotlinx.coroutines.flow.Flow
import resources.ChatStrings

/**
 * The buying and selling conversations (ChatConversationsViewModel) in the collapsing-toolbar layout:
 * the tabs, then each tab's unread and read sections as the view model's rows hold them (a section's
 * label, its conversations or its empty text), or that the list failed to load. Rows open, save and
 * trash as MyConversationsFragment's do.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ChatConversationsContent(viewModel: ChatConversationsViewModel, title: String, withBackButton: Boolean, scrollToTop: Flow<Unit>) {
    val tab = viewModel.tabSelectionFlow.collectAsStateWithLifecycle().value
    val items = viewModel.conversationsPagingFlow.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    val resources = viewModel.localizedResources
    // The result is a pair: a returned Conversation replaces its row in the view model, and a true
    // flag reloads all conversations. Any other parcelable is ignored.
    val chatLauncher = rememberLauncherForActivityResult(ChatConversationContract) { (parcelable, refreshList) ->
        (parcelable as? Conversation)?.let(viewModel::updateConversation)
        if (refreshList) viewModel.refreshConversations()
    }
    LazyListCollapsingToolbarLayout(
        titleText = title,
        titleOffset = 16.dp,
        lazyListState = listState,
        pullRefreshState = rememberPullRefreshState(false, { viewModel.refresh() }),
        snackbarHostState = snackbarHostState,
        showBackButton = withBackButton,
    ) {
        item {
            // The selected index is the tab's ordinal, so ChatConversationsTab's declaration order
            // must match the order the tabs are drawn in, which is entries order.
            TabRow(selectedTabIndex = tab.ordinal) {
                ChatConversationsTab.entries.forEach {
                    val label = if (it == ChatConversationsTab.BUYING) R.string.chat_conversations_tab_buying else R.string.chat_conversations_tab_selling
                    Tab(selected = it == tab, onClick = { viewModel.selectTab(it) }, text = { Text(stringResource(label)) })
                }
            }
        }
        // The error text appears only when the list is empty and its last refresh failed; rows
        // already on screen stay in place of the error.
        if (items.itemCount == 0 && items.isRefreshError()) {
            item { Text(resources.getString2(ChatStrings.chat_common_error_message), Modifier.padding(32.dp)) }
        }
        // Placeholders come back null and draw nothing.
        items(items.itemCount) { index ->
            val item = items[index] ?: return@items
            item.labelModel?.let {
                // Label rows pick the unread or read title by type and show it in upper case.
                val text = if (it.type == LabelType.Unread) ChatStrings.chat_conversations_list_unread_title else ChatStrings.chat_conversations_list_read_title
                Text(resources.getString2(text).uppercase(), Modifier.padding(16.dp, 12.dp))
            }
            item.imageModel?.let {
                // An EmptyUnread image shows the all-read text; any other image type shows the
                // empty read-section text.
                val text = if (it.type == ImageType.EmptyUnread) ChatStrings.chat_conversations_all_read_title else ChatStrings.chat_conversations_list_read_empty
                Text(resources.getString2(text), Modifier.padding(16.dp))
            }
            // Deleting is not offered here: onRemove is null, so the row's menu holds only save
            // and trash.
            item.model?.let { model ->
                ConversationRow(
                    model, viewModel.dateUtils, resources,
                    onClick = { chatLauncher.launch(ConversationNavArgs(conversationId = it.id, source = Source.MyConversations)) },
                    onSelect = { viewModel.publishEvent(Action.ConversationsListItemContextMenuOpen, it.id) },
                    onObserve = { viewModel.changeObservedStatus(model) },
                    onMoveToTrash = { viewModel.moveToTrash(model) },
                    onRemove = null, // the tabs' view model deletes nothing
                )
            }
        }
    }
    // Each emission scrolls back to the first item, which is the tab row.
    LaunchedEffect(scrollToTop) { scrollToTop.collect { listState.animateScrollToItem(0) } }
    LaunchedEffect(Unit) {
        // Refreshes before collecting, because collect suspends for as long as the screen is
        // composed, and nothing placed after it would run.
        viewModel.refresh(silent = true)
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is ConversationsEvent.RefreshEvent -> items.refresh()
                is ConversationsEvent.ErrorEvent -> snackbarHostState.showSnackbar(event.message.toMessage(resources))
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so the push listener is registered once per lifecycle owner.
    LaunchedEffect(lifecycle) { viewModel.registerPushReceivedListener(lifecycle) }
    LifecycleEventEffect { event ->
        when (event) {
            // Websocket events flow only between resume and pause, and each resume subscribes
            // again.
            Lifecycle.Event.ON_RESUME -> viewModel.subscribeWebsocketEvents()
            Lifecycle.Event.ON_PAUSE -> viewModel.unsubscribeWebsocketEvents()
            else -> Unit
        }
    }
}
