/*
 * Shows the user's conversation list as a Compose screen inside a fragment, feeding paged items,
 * the filter and loading state from MyConversationsViewModel into MyConversationsContent. Each
 * list action first publishes a ChatEvent action through the view model and then applies the
 * change. Opening a conversation goes through an activity-result launcher, whose result patches or
 * reloads the list. View model events refresh the list or show an error snackbar. Websocket
 * subscription follows resume and pause, and a listener bound to the view lifecycle triggers
 * refreshes.
 */
package com.norravia.chat.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.localization.LocalizedResources
import com.norravia.chat.core.impl.utils.ActiveConversationBinder
import com.norravia.chat.conversation.toMessage
import com.norravia.chat.design.withChatTheme
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.listing.ui.MyConversationsContent
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.Filter
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.utils.LifecycleEventEffect
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/** Fragment that displays the conversation list using Jetpack Compose for UI rendering. */
class MyConversationsFragment : MyConversationsFragmentBase() {

    @Inject
    lateinit var localizedResources: LocalizedResources

    @Inject
    lateinit var dateUtils: ChatDateFormatter

    /**
     * Used in onViewCreated to bind a refresh callback to the view's lifecycle.
     */
    @Inject
    lateinit var pushReceivedListenerFactory: ActiveConversationBinder.Factory

    /**
     * Scoped to the fragment, so the filter and list state outlive configuration changes.
     */
    private val viewModel by viewModels<MyConversationsViewModel>()

    // Applies the returned conversation to the list and refreshes it when requested
    private val chatLauncher = registerForActivityResult(ChatConversationContract) { (parcelable, refreshList) ->
        (parcelable as? Conversation)?.let { conversation ->
            viewModel.updateConversation(conversation.id) { conversation }
        }
        // Runs after the single-item patch, so a result carrying both a conversation and
        // refreshList = true updates that item and then reloads the whole list.
        if (refreshList) {
            viewModel.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The UI is built in code rather than inflated, so the returned view is a bare
        // ComposeView.
        return ComposeView(requireContext()).apply {
            // Disposal is tied to the fragment's view lifecycle, not the fragment's own, so the
            // composition is torn down with the view and rebuilt on the next onCreateView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            withChatTheme(activity) {
                val conversations = viewModel.pagingData.collectAsLazyPagingItems()
                // remember keeps one host across recompositions, so a visible snackbar is not lost
                // when the list recomposes.
                val snackbarHostState = remember { SnackbarHostState() }
                val filter = viewModel.filter
                // Collection pauses while the lifecycle is below STARTED.
                val isLoading = viewModel.loadingFlow.collectAsStateWithLifecycle().value
                val canBack = viewModel.canBack

                MyConversationsContent(
                    conversations = conversations,
                    filter = filter,
                    isLoading = isLoading,
                    dateUtils = dateUtils,
                    localizedResources = localizedResources,
                    canBack = canBack,
                    snackbarHostState = snackbarHostState,
                    onConversationClick = ::onConversationClick,
                    onConversationSelect = { viewModel.publishEvent(ChatEvent.Action.ConversationsListItemContextMenuOpen, it.id) },
                    onConversationObserve = ::onConversationObserve,
                    onConversationMoveToTrash = ::onConversationMoveToTrash,
                    onConversationRemove = ::onConversationRemove,
                )

                // The Unit key starts this collector once per composition. Because showSnackbar
                // suspends until dismissal, collectLatest cancels a showing snackbar when a newer
                // event arrives. Event types other than refresh and error are ignored here.
                LaunchedEffect(Unit) {
                    viewModel.eventFlow.collectLatest { event ->
                        when (event) {
                            is ConversationsEvent.RefreshEvent -> conversations.refresh()
                            is ConversationsEvent.ErrorEvent -> {
                                snackbarHostState.showSnackbar(
                                    event.message.toMessage(localizedResources)
                                )
                            }
                            else -> Unit
                        }
                    }
                }

                // Websocket events are received only between resume and pause, while the screen is
                // in the foreground.
                LifecycleEventEffect { event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> viewModel.subscribeWebsocketEvents()
                        Lifecycle.Event.ON_PAUSE -> viewModel.unsubscribeWebsocketEvents()
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle is passed so the callback stops with the view rather than the
        // fragment.
        pushReceivedListenerFactory.create(
            viewLifecycleOwner.lifecycle,
            { viewModel.refresh() }
        )
        // A null bundle means first creation, so the displayed action is not republished after a
        // restore or rotation.
        if (savedInstanceState == null) {
            viewModel.publishEvent(ChatEvent.Action.ConversationsListDisplayed)
        }

        // For the single-ad filter, the result carrying the filter value is set up front, so the
        // caller receives it however this screen later finishes.
        if (viewModel.filter == Filter.SingleAd) {
            val returnIntent = Intent().putExtra("extra_ad_id", viewModel.filter.value)
            activity?.setResult(Activity.RESULT_OK, returnIntent)
        }
    }

    /**
     * The result comes back through chatLauncher's callback, which patches or refreshes the list.
     */
    private fun onConversationClick(conversation: Conversation) {
        chatLauncher.launch(
            ChatConversationContract.ConversationNavArgs(
                conversationId = conversation.id,
                source = ChatConversationContract.Source.MyConversations
            )
        )
    }

    private fun onConversationMoveToTrash(conversation: Conversation) {
        // The action is chosen from the state before toggling; for example, isArchived = true
        // publishes Untrash and then sets archived to false.
        val action = if (conversation.isArchived) {
            ChatEvent.Action.ConversationsListItemUntrash
        } else {
            ChatEvent.Action.ConversationsListItemTrash
        }
        viewModel.publishEvent(action, conversation.id)
        viewModel.setConversationArchived(conversation, !conversation.isArchived)
    }

    private fun onConversationObserve(conversation: Conversation) {
        // Same toggle pattern: isObserved = false publishes Bookmark and then sets observed to
        // true.
        val action = if (conversation.isObserved) {
            ChatEvent.Action.ConversationsListItemUnbookmark
        } else {
            ChatEvent.Action.ConversationsListItemBookmark
        }
        viewModel.publishEvent(action, conversation.id)
        viewModel.setConversationObserved(conversation, !conversation.isObserved)
    }

    /**
     * Removal happens right after the confirm action is published, with no prompt in this method.
     */
    private fun onConversationRemove(conversation: Conversation) {
        viewModel.publishEvent(ChatEvent.Action.ConversationsListItemRemoveConfirm, conversation.id)
        viewModel.removeConversation(conversation.id)
    }

    companion object
}
