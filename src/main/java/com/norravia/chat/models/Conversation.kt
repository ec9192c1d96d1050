/*
 * Converts chat conversations between the app's model and the API's JSON shape, and lets them be
 * passed in Android bundles as Parcelables. Conversation uses a custom serializer that delegates
 * to the nested API model: decoding reads an API model and copies its fields into a Conversation,
 * and encoding does the reverse.
 */
package com.norravia.chat.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Parcelize
@Serializable(with = Conversation.ConversationSerializer::class)
data class Conversation(
    val id: String,
    val ad: ConversationAd,
    val respondent: Respondent,
    val messages: List<ConversationMessage>,
    val isObserved: Boolean,
    val isArchived: Boolean,
    val isReadOnly: Boolean,
    val unreadCount: Int,
    val hasAttachment: Boolean
) : Parcelable {

    /**
     * Wire shape of a conversation. The snake_case names apply only to the five annotated fields;
     * the others keep their property names as keys.
     */
    @Serializable
    data class ConversationApiModel(
        val id: String,
        val ad: ConversationAd,
        val respondent: Respondent,
        val messages: List<ConversationMessage>,
        @SerialName("is_observed")
        val isObserved: Boolean,
        @SerialName("archived")
        val archived: Boolean,
        @SerialName("read_only")
        val readOnly: Boolean,
        @SerialName("unread_count")
        val unreadCount: Int,
        @SerialName("has_attachment")
        val hasAttachment: Boolean
    )

    // Reads and writes a conversation through the API model's wire format.
    class ConversationSerializer : KSerializer<Conversation> {

        /**
         * Reusing the API model's descriptor makes formats expect its field names, so deserialize
         * and serialize must both go through that model.
         */
        override val descriptor: SerialDescriptor = ConversationApiModel.serializer().descriptor

        override fun deserialize(decoder: Decoder): Conversation {
            return ConversationApiModel.serializer().deserialize(decoder).let {
                // Arguments are positional, and the three Boolean flags share a type, so
                // reordering them would swap flags without a compile error.
                Conversation(
                    it.id,
                    it.ad,
                    it.respondent,
                    it.messages,
                    it.isObserved,
                    it.archived,
                    it.readOnly,
                    it.unreadCount,
                    it.hasAttachment
                )
            }
        }

        override fun serialize(encoder: Encoder, value: Conversation) {
            with(value) {
                // Maps isArchived to archived and isReadOnly to readOnly, mirroring deserialize so
                // that a round trip keeps every field.
                val model = ConversationApiModel(
                    id,
                    ad,
                    respondent,
                    messages,
                    isObserved,
                    isArchived,
                    isReadOnly,
                    unreadCount,
                    hasAttachment
                )
                ConversationApiModel.serializer().serialize(encoder, model)
            }
        }
    }
}
