package com.syletia.chat.impl.wiring

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.localization.LocalizedResources
import app.navigation.IntentFactory
import chat.ChatViewProvider
import com.norravia.chat.conversation.toMessage
import com.norravia.chat.conversation.ui.ConversationActionRowItem
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.eventbus.ChatEvent.Action
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.exposed.utility.ChatConversationContract.ConversationNavArgs
import com.norravia.chat.exposed.utility.ChatConversationContract.Source
import com.norravia.chat.listing.ConversationsEvent
import com.norravia.chat.listing.MyConversationsViewModel
import com.norravia.chat.listing.ui.ConversationRow
import com.norravia.chat.listing.ui.LazyListCollapsingToolbarLayout
import com.norravia.chat.models.Conversation
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.utils.LifecycleEventEffect
import com.norravia.chat.utils.isRefreshError
import kotlinx.coroutines.flow.Flow
import resources.ChatStrings

/**
 * The chat's screens for the rest of the app (ChatFragment, the messages tab; AdStatisticsTracker; this
 * package's bridges). Written from its callers: the conversations are MyConversationsViewModel's list in
 * the first commit's collapsing-toolbar layout, with the actions MyConversationsFragment gives its rows.
 */
class ChatViewProviderImpl(
    private val localizedResources: LocalizedResources,
    private val dateUtils: ChatDateFormatter,
) : ChatViewProvider {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Conversations(titleRes: Int, withBackButton: Boolean, scrollToTop: Flow<Unit>) = ChatTheme {
        val viewModel = viewModel<MyConversationsViewModel>()
        val conversations = viewModel.pagingData.collectAsLazyPagingItems()
        val isLoading = viewModel.loadingFlow.collectAsStateWithLifecycle().value
        val listState = rememberLazyListState()
        val snackbarHostState = remember { SnackbarHostState() }
        val chatLauncher = rememberLauncherForActivityResult(ChatConversationContract) { (parcelable, refreshList) ->
            (parcelable as? Conversation)?.let { conversation -> viewModel.updateConversation(conversation.id) { conversation } }
            if (refreshList) viewModel.refresh()
        }
        LazyListCollapsingToolbarLayout(
            titleText = stringResource(titleRes),
            titleOffset = 16.dp,
            lazyListState = listState,
            pullRefreshState = rememberPullRefreshState(false, { conversations.refresh() }),
            snackbarHostState = snackbarHostState,
            showBackButton = withBackButton,
            isLoading = isLoading && conversations.itemCount == 0,
        ) {
            if (conversations.itemCount == 0) {
                val text = if (conversations.isRefreshError()) ChatStrings.chat_common_error_message else ChatStrings.chat_conversations_empty
                item { Text(localizedResources.getString2(text), Modifier.padding(32.dp)) }
            }
            items(conversations.itemCount) { index ->
                conversations[index]?.let { model ->
                    ConversationRow(
                        model, dateUtils, localizedResources,
                        onClick = { chatLauncher.launch(ConversationNavArgs(conversationId = it.id, source = Source.MyConversations)) },
                        onSelect = { viewModel.publishEvent(Action.ConversationsListItemContextMenuOpen, it.id) },
                        onObserve = {
                            viewModel.publishEvent(if (it.isObserved) Action.ConversationsListItemUnbookmark else Action.ConversationsListItemBookmark, it.id)
                            viewModel.setConversationObserved(it, !it.isObserved)
                        },
                        onMoveToTrash = {
                            viewModel.publishEvent(if (it.isArchived) Action.ConversationsListItemUntrash else Action.ConversationsListItemTrash, it.id)
                            viewModel.setConversationArchived(it, !it.isArchived)
                        },
                        onRemove = {
                            viewModel.publishEvent(Action.ConversationsListItemRemoveConfirm, it.id)
                            viewModel.removeConversation(it.id)
                        },
                    )
                }
            }
        }
        LaunchedEffect(scrollToTop) { scrollToTop.collect { listState.animateScrollToItem(0) } }
        LaunchedEffect(Unit) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is ConversationsEvent.RefreshEvent -> conversations.refresh()
                    is ConversationsEvent.ErrorEvent -> snackbarHostState.showSnackbar(event.message.toMessage(localizedResources))
                    else -> Unit
                }
            }
        }
        LifecycleEventEffect { event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> viewModel.subscribeWebsocketEvents()
                Lifecycle.Event.ON_PAUSE -> viewModel.unsubscribeWebsocketEvents()
                else -> Unit
            }
        }
    }

    override fun createChatIntent(context: Context, adId: String): Intent =
        ChatConversationContract.createIntent(context, ConversationNavArgs(conversationAdId = adId, source = Source.Ad))

    override fun chatIntentById(context: Context, id: Int): Intent =
        ChatConversationContract.createIntent(context, ConversationNavArgs(conversationId = id.toString(), source = Source.Deeplink))

    override fun chatListIntent(context: Context): Intent = IntentFactory.createMessagesIntent(context)

    @Composable
    override fun ConversationActionRow(imageVector: ImageVector, labelRes: Int, enabled: Boolean, onClick: () -> Unit) =
        ConversationActionRowItem(imageVector, stringResource(labelRes), enabled, onClick)
}
