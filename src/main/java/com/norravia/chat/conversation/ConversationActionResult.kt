/*
 * Defines every outcome a conversation action can report, so callers can show feedback from one
 * type. Each outcome picks a string resource, and most are fixed singletons with nothing else to
 * carry. FormattedArgsEvent and FormattedResourceEvent also hold a value, the extension or the
 * limit, next to their resource. ConversationEffectFailure derives both its resource and an
 * optional text from a throwable. toMessage later prefers that text and otherwise resolves the
 * resource.
 */
package com.norravia.chat.conversation

import androidx.annotation.StringRes
import com.norravia.chat.utils.ChatErrorParser
import resources.ChatStrings

/**
 * Subclasses that pass nothing get the generic error resource and a null message, and toMessage
 * only reads message for ConversationEffectFailure.
 */
sealed class ConversationActionResult(
    @param:StringRes val messageRes: Int = ChatStrings.chat_common_error_message,
    val message: String? = null,
) {

    data object AttachmentsNotReady : ConversationActionResult(
        messageRes = ChatStrings.chat_attachments_not_loaded_message,
    )

    data object FileAlreadyAdded : ConversationActionResult(
        messageRes = ChatStrings.chat_attachments_file_already_added,
    )

    /**
     * This reuses the generic error resource, so users see the same text as for an unclassified
     * failure.
     */
    data object FileDoesNotExist : ConversationActionResult(
        messageRes = ChatStrings.chat_common_error_message,
    )

    data object PermissionRequired : ConversationActionResult(
        messageRes = ChatStrings.chat_privilege_permissions_could_be_granted_in_app_settings,
    )

    data object AdNotAvailable : ConversationActionResult(
        messageRes = ChatStrings.chat_conversation_context_unavailable_message,
    )

    data object MessageSent : ConversationActionResult(
        messageRes = ChatStrings.chat_conversation_sent_successfully_message,
    )

    data object LocationNotFound : ConversationActionResult(
        messageRes = ChatStrings.chat_location_not_found_message,
    )

    data object FileSizeTooBig : ConversationActionResult(
        messageRes = ChatStrings.chat_attachments_file_size_too_big,
    )

    /**
     * toMessage resolves only messageRes here, so extension reaches the text only if a caller
     * formats it in.
     */
    class FormattedArgsEvent(val extension: String) : ConversationActionResult(
        messageRes = ChatStrings.chat_attachments_extension_not_supported,
    )

    class FormattedResourceEvent(val limit: Int) : ConversationActionResult(
        messageRes = ChatStrings.chat_attachments_limit_reached,
    )

    /**
     * messageRes comes from the parser's category through toErrorMessageRes. message stays null
     * when the throwable is null or the parser yields no message, and then toMessage falls back to
     * that resource.
     */
    class ConversationEffectFailure(
        throwable: Throwable? = null
    ) : ConversationActionResult(
        messageRes = toErrorMessageRes(throwable),
        message = throwable?.let { with(ChatErrorParser) { it.parseChatError() }?.message },
    )

    data object ActionTrashed : ConversationActionResult(
        messageRes = ChatStrings.chat_conversation_actions_trash_confirmation,
    )

    data object ActionUntrashed : ConversationActionResult(
        messageRes = ChatStrings.chat_conversation_actions_untrash_confirmation,
    )

    data object ActionUnsaved : ConversationActionResult(
        messageRes = ChatStrings.chat_conversation_actions_unsave_confirmation
    )

    data object ActionSaved : ConversationActionResult(
        messageRes = ChatStrings.chat_conversation_actions_save_confirmation
    )

    data object CharLimitExceeded : ConversationActionResult(
        messageRes = ChatStrings.chat_input_characters_limit_message
    )
}
