/*
 * Describes one chat event as a value. The action says what happened, conversation and ad are null
 * when the sender does not know them, and extras defaults to an empty map. As a data class, two
 * events with the same action, conversation, ad and extras compare equal.
 */
package com.norravia.chat.eventbus

import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatConversation

/**
 * Something the user did or saw in chat, published on ChatEventBus for tracking and the other
 * screens: the action, the conversation and ad it concerns when known, and extra values keyed by
 * the "chat_event_*_key" names.
 */
data class ChatEvent(
    val action: Action,
    val conversation: ChatConversation? = null,
    val ad: ChatAd? = null,
    val extras: Map<String, Any?> = emptyMap(),
) {
    /**
     * Names every kind of chat event. Each member's name and ordinal follow its declaration, so
     * renaming a member changes what name and valueOf give, and inserting one shifts the ordinals
     * of every member after it.
     */
    enum class Action {
        ConversationAdClick,
        ConversationBackArrowClick,
        ConversationDisplayed,
        ConversationScrollDownButtonClick,
        ConversationSendAnswerMessageSuccess,
        ConversationSendInitialMessageSuccess,
        ConversationSettingsMenuClick,
        ConversationTypingIndicatorDisplayed,
        ConversationUndeliveredMessageDeleteClick,
        ConversationUndeliveredMessageResendClick,
        ConversationUserProfileClick,
        ConversationUserUnblock,
        ConversationsListDisplayed,
        ConversationsListItemBookmark,
        ConversationsListItemContextMenuOpen,
        ConversationsListItemRemove,
        ConversationsListItemRemoveConfirm,
        ConversationsListItemTrash,
        ConversationsListItemUnbookmark,
        ConversationsListItemUntrash,
        FraudMaskingWarningDisplayed,
        FraudMaskingWarningRevealed,
        FraudTooltipAcceptClick,
        FraudTooltipDeclineClick,
        FraudTooltipDisplayed,
        InputAddAttachmentClick,
        InputAddCameraAttachmentClick,
        InputAddFileAttachmentClick,
        InputAddImageAttachmentClick,
        InputAttachmentUploadSuccess,
        InputExpandButtonClick,
        ShareLocationClick,
        ShareLocationSuccess,
        WebsocketMessageReceived,
        /**
         * From here on, members are not kept in alphabetical order with those above; adding new
         * members at the end leaves every earlier ordinal unchanged.
         */
        ConversationActionBookmark,
        ConversationActionRemove,
        ConversationActionTrash,
        ConversationActionUnbookmark,
        ConversationActionUntrash,
        ConversationsListBookmarkIconClick,
        ConversationsListBuyingFilterClick,
        ConversationsListSellingFilterClick,
        ConversationsListTrashIconClick,
        EmptyScreenPostingLinkClick,
        EmptyScreenRandomAdLinkClick,
        EmptyScreenSearchLinkClick,
    }
}
