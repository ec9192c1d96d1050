/*
 * Builds the item-content lambda for a lazy message list. Given the items, view model and context,
 * it returns a composable that renders items[index] through ChatMessageView. That composable wires
 * in handlers forwarding attachment taps, retries and text edits to the view model. A per-message
 * mutable flag is passed both as maskedMessage and to the fraud warning. The warning's reveal
 * action sets the flag to true, which recomposes both.
 */
package com.norravia.chat.conversation.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ChatMessageItem
import com.norravia.chat.conversation.ui.fraud.FraudWarning

/**
 * Each call returns a new item lambda over the given list. The index must be within the list's
 * bounds, or items[index] throws.
 */
val ChatMessageItemContent: (List<ChatMessageItem>, ChatConversationViewModel, Context) -> (@Composable LazyItemScope.(Int) -> Unit) =
    { items, viewModel, context ->
        { index ->
            val current = items[index]
            // Keyed on the message id, so the initial flag stays fixed for this message even if the
            // view model's flag for the id later changes; only the reveal action updates it.
            val flag = remember(current.id) { mutableStateOf(viewModel.fraudState.flagFor(current.id)) }

            // The handlers are remembered on their inputs, so recompositions reuse the same
            // instances. A map is looked up only for messages with text. The warning slot is null
            // when the message has no location.
            ChatMessageView(
                localizedResources = viewModel.resources,
                message = current,
                onAttachmentClick = remember(viewModel, context) { AttachmentClickHandler(viewModel, context) },
                onRetryClick = remember(viewModel) { TextInputHandler(viewModel) },
                onTextChange = remember(viewModel) { TextChangeHandler(viewModel) },
                extraContent = {
                    viewModel.extraContent?.Content(it)
                },
                map = current.takeIf { it.hasText }?.text?.let { viewModel.mapLocationFor(it) },
                maskedFlag = current.location?.let {
                    {
                        val fraud = viewModel.fraudState
                        // Remembered on the filter, message and view model, so the action is
                        // rebuilt if any of them changes. It always shares this message's flag
                        // state.
                        val reveal = remember(fraud, current, viewModel) {
                            FraudWarningRevealAction(fraud, current, viewModel, flag)
                        }
                        // The three text ids come from the filter and are resolved through the
                        // view model's resources with getString2.
                        val (thirdPartyName, selfLabel, moreLabel) = fraud.warningTextIds()
                        FraudWarning(
                            thirdPartyLabel = viewModel.resources.getString2(thirdPartyName),
                            selfLabel = viewModel.resources.getString2(selfLabel),
                            moreLabel = viewModel.resources.getString2(moreLabel),
                            flag = flag.value,
                            onRevealClick = reveal,
                        )
                    }
                },
                maskedMessage = flag.value,
                chatActions = {
                    viewModel.extraActions?.Content()
                }
            )
        }
    }
