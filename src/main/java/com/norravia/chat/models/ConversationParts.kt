package com.norravia.chat.models

import android.os.Parcelable
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.core.impl.utils.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* The parts of a Conversation (its ad, the other party, its messages) and the list filters, with the members their callers use. */

@Parcelize
@Serializable
data class ConversationAd(
    val id: String,
    val title: String? = null,
    val price: String? = null,
    @SerialName("is_store")
    val isStore: Boolean = false,
    @SerialName("is_available")
    val isAvailable: Boolean = false,
    @SerialName("category_id")
    val categoryId: String? = null,
) : Parcelable

@Parcelize
@Serializable
data class Respondent(
    val id: String,
    val name: String? = null,
    @SerialName("blocked")
    val isBlocked: Boolean = false,
    val avatar: String? = null,
    @SerialName("is_online")
    val isOnline: Boolean = false,
    /** The respondent's account is deleted: nothing can be sent to it. */
    @SerialName("is_deleted")
    val isDeleted: Boolean = false,
    /** The respondent's side in the conversation: the seller when the user is buying. */
    val type: RespondentType = RespondentType.BUYER,
) : Parcelable {
    @Serializable
    enum class RespondentType {
        @SerialName("seller") SELLER,
        @SerialName("buyer") BUYER,
    }
}

@Parcelize
@Serializable
data class ConversationMessage(
    val id: String,
    @SerialName("conversation_id")
    val conversationId: String? = null,
    @SerialName("user_id")
    val senderId: String,
    val text: String? = null,
    @SerialName("created_at")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val time: OffsetDateTime,
    val state: State = State.Sent,
    val attachment: String? = null,
    @SerialName("read_at")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val readAt: OffsetDateTime? = null,
    @SerialName("removed_at")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val removedAt: OffsetDateTime? = null,
    val attachments: List<ConversationAttachment>? = null,
    @SerialName("sender_name")
    val senderName: String? = null,
    @SerialName("sender_avatar")
    val senderAvatarUrl: String? = null,
    @SerialName("is_widget")
    val isWidget: Boolean = false,
    /** A widget message's kind (as MessageItemType names it) and its extras, a JSON text. */
    val type: String? = null,
    val extras: String? = null,
    @SerialName("decorated_text")
    val decoratedText: String? = null,
) : Parcelable {
    /** What the list shows for a message without text. */
    val fallbackText: String get() = attachment.orEmpty()

    /** The message's id (the local row id of a message not yet delivered). */
    val messageId: String get() = id

    val timestamp: OffsetDateTime get() = time

    enum class State { Undelivered, Sending, Sent, Delivered }
}

/** A folder or state of the conversation list, sent as the query parameter [filterType]'s key with [value]. */
enum class Filter(val filterType: FilterType, val value: String) {
    All(FilterType.FOLDER, "all"),
    Buying(FilterType.FOLDER, "buying"),
    Selling(FilterType.FOLDER, "selling"),
    Observed(FilterType.FOLDER, "observed"),
    Archived(FilterType.FOLDER, "archived"),
    Unread(FilterType.STATE, "unread"),
    Read(FilterType.STATE, "read"),
    SingleAd(FilterType.AD_ID, "");

    enum class FilterType(val key: String) {
        FOLDER("folder"),
        STATE("state"),
        AD_ID("ad_id"),
        BUYER_ID("buyer_id"),
    }
}

/** The chat service's error body. */
@Serializable
data class ChatErrorResponse(val error: ChatError? = null) {
    @Serializable
    data class ChatError(val message: String? = null, val fieldErrors: List<FieldError> = emptyList())

    /** The field a request was refused for (newConversationsLimiter: the new-conversations limit). */
    @Serializable
    data class FieldError(val field: String)
}
