/*
 * Renders a chat conversation screen in Jetpack Compose, driven by a ChatConversationViewModel.
 * ConversationContent collects the model's flows into lifecycle-aware State objects and builds a
 * top-to-bottom column: toolbar, optional ad bar, then either a loading or error box or the
 * reversed message list, then the blocked prompt, and finally the chat input. The private handle
 * functions turn UI callbacks into model calls, most of them paired with a tracking event. Scroll
 * position and visible message keys flow back to the model through snapshotFlow collectors, and
 * messages from model.events appear as snackbars.
 */
package com.norravia.chat.conversation.ui

import android.app.Activity
import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import chat.block.ui.UserBlockedPrompt
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ChatMessageItem
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.conversation.input.ChatInputViewModel
import com.norravia.chat.conversation.input.ui.ChatInput
import com.norravia.chat.conversation.ui.fraud.FraudTooltip
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.components.DefaultProgressIndicator
import com.norravia.chat.design.components.SnackbarHostContent
import com.norravia.chat.design.components.error.toError
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.map.LocationDialog
import com.norravia.chat.models.Conversation
import com.norravia.chat.utils.LifecycleEventEffect
import chat.error.ErrorPage
import hooks.ConversationAdOnClick
import hooks.ConversationCallback
import chat.ChatInputComponent
import com.norravia.chat.attachments.AttachmentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * These helpers only read State.value, so calling them during composition makes the caller
 * recompose when the value changes, while calling them inside click lambdas reads the value
 * current at click time.
 */
private fun unwrapConversation(state: State<Conversation?>): Conversation? = state.value
private fun unwrapChatUser(state: State<ChatUser>): ChatUser = state.value
private fun unwrapError(state: State<Throwable?>): Throwable? = state.value
private fun unwrapChatAd(state: State<ChatAd?>): ChatAd? = state.value
private fun unwrapBoolean(state: State<Boolean>): Boolean = state.value

/**
 * The click is always tracked, but the profile opens only when a launcher exists and the user's
 * name is neither null nor empty; a user whose name is "" gets the event logged and nothing
 * launched.
 */
private fun handleUserProfileClick(
    model: ChatConversationViewModel,
    launcher: ManagedActivityResultLauncher<ChatUser, Unit>?,
    user: State<ChatUser>,
) {
    model.trackEvent(ChatEvent.Action.ConversationUserProfileClick)
    launcher?.takeIf { !unwrapChatUser(user).name.isNullOrEmpty() }
        ?.launch(unwrapChatUser(user))
}

/**
 * The null check stops the menu callback from firing before a conversation exists, which matches
 * the toolbar's showMenu = hasConversation.
 */
private fun handleSettingsMenuClick(
    model: ChatConversationViewModel,
    onClick: () -> Unit,
    conversation: State<Conversation?>,
) {
    model.trackEvent(ChatEvent.Action.ConversationSettingsMenuClick)
    unwrapConversation(conversation)?.let { onClick() }
}

/**
 * With no back-dispatcher owner in the composition, the click is only tracked.
 */
private fun handleBackArrowClick(
    model: ChatConversationViewModel,
    dispatcher: OnBackPressedDispatcher?,
) {
    model.trackEvent(ChatEvent.Action.ConversationBackArrowClick)
    dispatcher?.onBackPressed()
}

/**
 * Reads model.chatAd.value directly and does nothing at all, not even tracking, while no ad is
 * loaded. An available ad either finishes the activity, when the screen was opened with source Ad,
 * so the user returns to that ad, or opens the ad by id through the launcher. An unavailable ad is
 * reported as AdNotAvailable. Both of these cases log ConversationAdClick afterwards.
 */
private fun handleAdClick(
    model: ChatConversationViewModel,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Unit>?,
) {
    model.chatAd.value?.let { ad ->
        if (ad.isAvailable) {
            if (model.source == ChatConversationContract.Source.Ad) {
                (context as? Activity)?.finish()
            } else {
                launcher?.launch(ad.id)
            }
        } else {
            model.onAction(ConversationActionResult.AdNotAvailable)
        }
        model.trackEvent(ChatEvent.Action.ConversationAdClick)
    }
}

/**
 * Called from the ad section's selection callback to switch the model to the chosen conversation
 * id.
 */
private fun handleConversationSelected(
    model: ChatConversationViewModel,
    conversationId: String,
) {
    model.openConversation(conversationId)
}

/**
 * Dismissing the location dialog is reported to the model as LocationNotFound.
 */
private fun handleLocationDialogDismiss(model: ChatConversationViewModel) {
    model.onAction(ConversationActionResult.LocationNotFound)
}

/**
 * The LazyColumn uses reverseLayout, so the first item added sits at the bottom: a spacer, then
 * the typing indicator, then messages newest first. For messages [m1, m2, m3] held oldest first,
 * the items become spacer, TYPING, m3, m2, m1, drawn from the bottom up, so index 0 is always the
 * spacer.
 */
private fun populateMessageList(
    model: ChatConversationViewModel,
    typing: State<Boolean>,
    messages: State<List<ChatMessageItem>?>,
    context: Context,
    scope: LazyListScope,
) {
    scope.item(content = ConversationContentSingletons.Spacer)
    if (unwrapBoolean(typing)) {
        model.trackEvent(ChatEvent.Action.ConversationTypingIndicatorDisplayed)
        // A fixed String key keeps the indicator's identity stable, and keys must be unique within
        // the list, so no message id may equal "TYPING".
        scope.item(key = "TYPING", content = ConversationContentSingletons.ContentItem)
    }
    // The list is laid out in reverse, so the newest message goes first.
    scope.items(
        items = messages.value?.reversed() ?: emptyList(),
        key = { it.id },
    ) {
        MessageItem(it, context, model)
    }
}

/**
 * Index 0 is the bottom spacer in the reversed list, so animating to it brings the newest message
 * into view. animateScrollToItem suspends, which is why it runs in the composition-bound coroutine
 * scope.
 */
private fun handleScrollDownClick(
    model: ChatConversationViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
) {
    model.trackEvent(ChatEvent.Action.ConversationScrollDownButtonClick)
    scope.launch {
        listState.animateScrollToItem(0)
    }
}

private fun handleUnblockClick(model: ChatConversationViewModel) {
    model.unblockUser()
    model.trackEvent(ChatEvent.Action.ConversationUserUnblock)
}

/**
 * Typing is reported only for non-empty text, so clearing the field updates the model's text
 * without a typing notification; updateText runs for every change.
 */
private fun handleTextChanged(
    model: ChatConversationViewModel,
    textValue: TextFieldValue,
) {
    textValue.text.takeIf { it.isNotEmpty() }?.let {
        model.notifyTyping()
    }
    model.updateText(textValue.text)
}

/**
 * Setting the flag opens LocationDialog, which receives the same MutableState.
 */
private fun handleShareLocationClick(
    model: ChatConversationViewModel,
    showLocation: MutableState<Boolean>,
) {
    model.trackEvent(ChatEvent.Action.ShareLocationClick)
    showLocation.value = true
}

private fun handleSendMessage(
    model: ChatConversationViewModel,
    text: String,
    attachments: List<AttachmentModel>,
    onSuccess: () -> Unit,
) {
    model.sendMessage(text, attachments, onSuccess)
}

private fun handleFraudTooltipDisplayed(model: ChatConversationViewModel) {
    model.trackEvent(ChatEvent.Action.FraudTooltipDisplayed)
}

/**
 * menuShowClick runs only once a conversation exists. When conversationAdd is null the ad section
 * is left out, and when callback is null neither activity launcher exists. The default model comes
 * from viewModel(), scoped to the nearest ViewModelStoreOwner.
 */
@Composable
fun ConversationContent(
    modifier: Modifier = Modifier,
    menuShowClick: () -> Unit,
    conversationAdd: ConversationAdOnClick?,
    callback: ConversationCallback?,
    model: ChatConversationViewModel = viewModel(),
) {
    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating in the background.
    val isDataLoaded = model.isDataLoaded.collectAsStateWithLifecycle()
    val messages = model.messages.collectAsStateWithLifecycle()
    val conversation = model.conversation.collectAsStateWithLifecycle()
    val chatUser = model.chatUser.collectAsStateWithLifecycle()
    val error = model.error.collectAsStateWithLifecycle()
    val chatAd = model.chatAd.collectAsStateWithLifecycle()
    val isTyping = model.isTyping.collectAsStateWithLifecycle()
    // Plain remember, so the dialog flag survives recomposition but not recreation of the
    // activity.
    val showLocation = remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once per entry into composition. collectLatest cancels a
    // showSnackbar still in progress when a newer message arrives, so the newest message replaces
    // the current one.
    LaunchedEffect(Unit) {
        model.events.collectLatest { message ->
            snackbarHostState.showSnackbar(model.resources.getString2(message))
        }
    }

    // Only resume and pause are forwarded, letting the model track whether the screen is in the
    // foreground.
    LifecycleEventEffect { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                model.onScreenResumed()
            }

            Lifecycle.Event.ON_PAUSE -> {
                model.onScreenPaused()
            }

            else -> {
                // No action for other events
            }
        }
    }

    // Both launchers log ConversationDisplayed when the launched screen returns a result, which
    // marks the user coming back to the conversation.
    val adLauncher = callback?.adContract()?.let { contract ->
        rememberLauncherForActivityResult(contract) {
            model.trackEvent(ChatEvent.Action.ConversationDisplayed)
        }
    }

    val userProfileLauncher = callback?.userProfileContract()?.let { contract ->
        rememberLauncherForActivityResult(contract) {
            model.trackEvent(ChatEvent.Action.ConversationDisplayed)
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Comparing with == true turns a missing conversation or respondent into false.
        val isBlocked = unwrapConversation(conversation)?.respondent?.isBlocked == true
        val isOnline = unwrapChatUser(chatUser).isOnline
        val isRespondentDeleted = unwrapConversation(conversation)?.respondent?.isDeleted == true
        // The last-seen text becomes the toolbar subtitle; the separate subtitle value below
        // serves only as a fallback for the displayed name.
        val lastSeen = model.dateFormatter.getLastSeenText(
            context,
            unwrapChatUser(chatUser).isOnline,
            unwrapChatUser(chatUser).lastSeen,
        )
        // If the name is null, the toolbar shows the uuid, and if that is null too it shows "".
        val title = unwrapChatUser(chatUser).name
        val subtitle = unwrapChatUser(chatUser).uuid ?: ""
        val hasConversation = unwrapConversation(conversation) != null

        ConversationToolbar(
            isOnline = isOnline,
            isBlocked = isBlocked,
            subtitle = lastSeen,
            avatarUrl = unwrapConversation(conversation)?.respondent?.avatar,
            respondentName = title ?: subtitle,
            isDisabled = isRespondentDeleted,
            showMenu = hasConversation,
            onHeaderClick = { handleUserProfileClick(model, userProfileLauncher, chatUser) },
            onMenuClick = { handleSettingsMenuClick(model, menuShowClick, conversation) },
            onBackClick = { handleBackArrowClick(model, dispatcher) },
        )
        Divider(
            color = ChatColors.iconBrandPrimary,
            thickness = 0.5.dp,
        )
        // ad.id must be a numeric string, because toLong() throws otherwise; its parity is passed
        // on, giving 1 for "1235", 0 for "1234" and -1 for a negative odd id.
        unwrapChatAd(chatAd)?.let { ad ->
            ConversationAdBar(
                model.resources,
                ad.id,
                ad.title,
                ad.priceLabel,
                ad.photoUrl,
                (ad.id.toLong() % 2).toInt(),
                !ad.isAvailable,
                { handleAdClick(model, context, adLauncher) },
            )
            // The ad section appears only when an ad, a conversation and conversationAdd all
            // exist.
            unwrapConversation(conversation)?.let { currentConversation ->
                conversationAdd?.AdSection(
                    ad.id,
                    ad.categoryType,
                    ad.categoryId,
                    currentConversation.id,
                    currentConversation.respondent.id,
                ) { conversationId ->
                    handleConversationSelected(model = model, conversationId = conversationId)
                }
            }
        }

        // Until data is loaded, the weighted box fills the height left between the toolbar and the
        // bottom prompt with either the error page, which retries through reloadAll, or a spinner.
        if (!unwrapBoolean(isDataLoaded)) {
            Box(
                modifier = Modifier.fillMaxSize().weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                if (unwrapError(error) != null) {
                    ErrorPage(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .height(IntrinsicSize.Max)
                            .testTag("conversation_error_test_tag"),
                        model.resources,
                        unwrapError(error).toError(model::reloadAll),
                    )
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        DefaultProgressIndicator(modifier = Modifier.offset(y = (-160).dp))
                    }
                }
                // A snackbar host is placed in both branches, so events show whether or not data
                // has loaded.
                SnackbarHostContent(snackbarHostState)
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize().weight(1f),
                contentAlignment = Alignment.BottomEnd,
            ) {
                LocationDialog(
                    model.resources,
                    showLocation,
                    model::getMapDataFromCurrentLocation,
                    model::sendLocation,
                ) { handleLocationDialogDismiss(model = model) }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    // The list has no height modifier and its parent uses Arrangement.Bottom, so a
                    // short conversation sits at the bottom above the input.
                    LazyColumn(
                        modifier = Modifier.testTag("ChatMessagesList"),
                        state = listState,
                        reverseLayout = true,
                    ) {
                        populateMessageList(
                            model = model,
                            typing = isTyping,
                            messages = messages,
                            context = context,
                            scope = this,
                        )
                    }
                }
                // Overlaid at BottomEnd of the box; visibility and the new-message flag come from
                // the model.
                ScrollDownButtonView(
                    model.isScrollDownButtonVisible,
                    model.hasNewMessages,
                ) { handleScrollDownClick(model, scope, listState) }
                SnackbarHostContent(snackbarHostState)
            }

            // derivedStateOf notifies only when the computed value changes, and snapshotFlow drops
            // equal consecutive values, so scrolling within the same first item sends nothing to
            // the model.
            val firstItemIndex by remember { derivedStateOf { listState.getFirstVisibleItemIndex() } }
            val visibleItems by remember { derivedStateOf { getVisibleItemKeys(listState) } }

            // These effects sit inside the loaded branch, so they start when data becomes loaded
            // and are cancelled if isDataLoaded turns false again.
            LaunchedEffect(Unit) {
                snapshotFlow { firstItemIndex }.collect { model.onFirstVisibleItemChanged(it) }
            }

            LaunchedEffect(Unit) {
                snapshotFlow { visibleItems }.collect { model.onVisibleItemsChanged(it) }
            }

            // Re-runs whenever the undeliveredMessage key changes, and for a non-null value jumps
            // without animation to index 0, the bottom of the reversed list.
            LaunchedEffect(model.undeliveredMessage) {
                if (model.undeliveredMessage != null) {
                    listState.scrollToItem(0)
                }
            }
        }

        // Shown whenever a conversation exists; the first flag combines read-only and
        // deleted-respondent states, and the unblock action calls the model and then tracks it.
        unwrapConversation(conversation)?.let { currentConversation ->
            UserBlockedPrompt(
                currentConversation.isReadOnly || currentConversation.respondent.isDeleted,
                currentConversation.respondent.isBlocked,
                model.resources,
            ) { handleUnblockClick(model) }
        }

        // A null conversation passes this check because null != true, so a loaded screen without a
        // conversation still shows the input.
        if (unwrapBoolean(isDataLoaded)) {
            if (unwrapConversation(conversation)?.respondent?.isBlocked != true &&
                unwrapConversation(conversation)?.respondent?.isDeleted != true
            ) {
                Box {
                    // viewModel() resolves against the same owner as the screen model, so the
                    // input's state survives this branch leaving and re-entering composition.
                    val inputViewModel: ChatInputViewModel = viewModel()
                    val adSellerId = unwrapChatAd(chatAd)?.userId
                    // Keyed only on the seller id, so the params are re-sent when the ad's userId
                    // changes but not when only the ad id or category changes;
                    // model.conversationId is read at that moment.
                    LaunchedEffect(adSellerId) {
                        inputViewModel.setParams(
                            ChatInputComponent.ChatInputParams(
                                adId = unwrapChatAd(chatAd)?.id,
                                conversationId = model.conversationId,
                                categoryType = unwrapChatAd(chatAd)?.categoryType,
                                withBackButton = false,
                            ),
                        )
                    }
                    val showFraudTooltip = model.showFraudTooltip.collectAsStateWithLifecycle().value

                    // The send wrapper hands the model a callback that runs the input's own
                    // onSuccess and then clears the attachment through removeAttachment.
                    ChatInput(
                        viewModel = inputViewModel,
                        snackbarHostState = snackbarHostState,
                        fraudTooltipVisible = showFraudTooltip,
                        onValueChange = { value: TextFieldValue -> handleTextChanged(model, value) },
                        onLocationClick = { handleShareLocationClick(model, showLocation) },
                        onSendMessage = { text: String, attachments: List<AttachmentModel>, onSuccess: () -> Unit ->
                            handleSendMessage(model, text, attachments) { onSuccess(); inputViewModel.removeAttachment() }
                        },
                    )

                    if (showFraudTooltip) {
                        // The tooltip texts arrive as two string ids, accessed as first and
                        // second, and each is resolved through getString2.
                        val textIds = model.fraudDetectionController.getTooltipTexts()
                        val firstTextId = textIds.first
                        val secondTextId = textIds.second
                        val resources = model.resources
                        FraudTooltip(
                            resources,
                            model.resources.getString2(firstTextId),
                            model.resources.getString2(secondTextId),
                            { handleFraudTooltipDisplayed(model) },
                            model::fraudTooltipButtonClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The spacer has no explicit key, so its default key is not a String and mapNotNull drops it;
 * "TYPING" and String message ids are kept.
 */
private fun getVisibleItemKeys(listState: LazyListState): List<String> {
    return listState.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? String }
}

/**
 * Index 0 here is the bottom spacer, so this value stays 0 while the user is at the newest end of
 * the list.
 */
private fun LazyListState.getFirstVisibleItemIndex(): Int = firstVisibleItemIndex
