/*
 * Turns raw chat message data into renderable widget items and draws them with Compose.
 * createWidgetData maps a type string and optional extras JSON to parsed extras, falling back to a
 * plain system text. ComposeWidget later unwraps the item it produced and picks a view by the
 * extras' subtype. Id lists and tracking data pass straight through to the MessagesTracker given
 * at construction.
 */
package com.norravia.chat.widgets.message

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.chat.widgets.message.MessageExtrasProvider.CustomSingleClosedQuestionExtrasProvider
import com.norravia.chat.widgets.message.MessageExtrasProvider.MessageExtras
import com.norravia.chat.widgets.message.MessageExtrasProvider.MessageExtras.CustomSingleClosedQuestionExtras
import com.norravia.chat.widgets.message.MessageExtrasProvider.MessageExtras.SystemMessageExtras
import com.norravia.chat.widgets.message.MessageExtrasProvider.SystemMessageExtrasProvider
import com.norravia.chat.widgets.message.ui.CustomSingleClosedQuestionMessageView
import com.norravia.chat.widgets.message.ui.SystemMessageView
import com.norravia.chat.widgets.message.viewmodel.CustomSingleClosedQuestionViewModel
import com.norravia.design.core.compose.OlxThemeAuto
import app.format.DateFormatter2
import messagewidget.MessageWidget

/**
 * Only items built by this class's own createWidgetData can be drawn by its ComposeWidget, since
 * it unwraps its private data class.
 */
internal class MessageWidgetProviderImpl(
    private val dateUtils: DateFormatter2,
    private val messagesTracker: MessagesTracker
) : MessageWidget {

    /**
     * Parsers keyed by message type; any type without an entry here is parsed by
     * SystemMessageExtrasProvider, as resolveExtras shows.
     */
    private val extrasProviders = mapOf(
        MessageItemType.System to SystemMessageExtrasProvider,
        MessageItemType.CustomSingleClosedQuestion to CustomSingleClosedQuestionExtrasProvider,
    )

    override fun updateIds(ids: List<String>) {
        messagesTracker.updateIds(ids)
    }

    override fun createWidgetData(
        messageType: String?,
        extrasJson: String?,
        fallbackText: String,
        conversationId: String,
        messageId: String
    ): MessageWidget.ChatMessageItem {
        val type = MessageItemType.from(messageType)
        val fallbackExtra = SystemMessageExtras(fallbackText)

        // Unknown types ignore the JSON entirely, so type Unknown with valid JSON still gives
        // SystemMessageExtras(fallbackText); a known type with null JSON, or JSON its provider
        // returns null for, also ends as that system text.
        val extras = when {
            type == MessageItemType.Unknown ->  fallbackExtra
            extrasJson != null -> resolveExtras(type, extrasJson) ?: fallbackExtra
            else -> fallbackExtra
        }

        return MessageWidgetDataImpl(extras, conversationId, messageId)
    }

    override fun updateTrackingData(trackingData: MessageWidget.MessageTrackingData) {
        messagesTracker.updateTrackingData(trackingData)
    }

    @Composable
    override fun ComposeWidget(widgetData: MessageWidget.ChatMessageItem) {
        // Items from any other ChatMessageItem implementation draw nothing.
        if(widgetData !is MessageWidgetDataImpl) return

        OlxThemeAuto {
            // Extras of any other subtype draw nothing inside the theme.
            when(val extras = widgetData.extras) {
                is SystemMessageExtras -> SystemMessageView(text = extras.text, date = extras.initiatedAt?.let(dateUtils::format4))

                is CustomSingleClosedQuestionExtras -> {
                    // The view model comes from the nearest ViewModelStoreOwner, so question
                    // messages under the same owner share one instance, and each finds its own
                    // selection by message id.
                    val itemViewModel = viewModel<CustomSingleClosedQuestionViewModel>()
                    // Null when the state holds no entry for this message id, meaning no option is
                    // shown as selected.
                    val selectedOptionId = itemViewModel.state.collectAsStateWithLifecycle().value
                        .firstOrNull { it.first == widgetData.messageId }?.second

                    // onOptionSelected compares against selectedOptionId as read in this
                    // composition, so tapping the option already selected makes no view model
                    // call.
                    CustomSingleClosedQuestionMessageView(
                        extras = extras,
                        selectedOptionId = selectedOptionId,
                        onDisplayed = {
                            itemViewModel.trackWhenDisplayed(
                                conversationId = widgetData.conversationId,
                                messageId = widgetData.messageId,
                                questionId = extras.questionId
                            )
                        },
                        onOptionSelected = { optionSelected ->
                            if (selectedOptionId != optionSelected.optionId) itemViewModel.optionSelected(
                                conversationId = widgetData.conversationId,
                                messageId = widgetData.messageId,
                                questionId = extras.questionId,
                                option = optionSelected,
                                destination = extras.destination
                            )
                        }
                    )
                }
            }
        }
    }

    private fun resolveExtras(messageType: MessageItemType, extrasJson: String): MessageExtras? {
        // getOrDefault keeps a type that has no provider from yielding a null parser.
        return extrasProviders.getOrDefault(messageType, SystemMessageExtrasProvider).parseExtras(extrasJson)
    }

    /**
     * Private, so no other code can build or unwrap these items.
     */
    private data class MessageWidgetDataImpl(
        val extras: MessageExtras,
        val conversationId: String,
        val messageId: String
    ): MessageWidget.ChatMessageItem
}
