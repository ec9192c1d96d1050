/*
 * Converts between the flat ChatConversation model and a nested JSON shape with ad, respondent and
 * read_only fields. It does this by delegating to the generated serializers of the private API
 * model classes. Decoding reads an API model and flattens it. Encoding rebuilds the API model and
 * writes it through the same generated serializer, so both directions use one descriptor.
 */
package com.norravia.chat.core.models.serializers

import com.norravia.chat.core.models.ChatConversation
import com.norravia.chat.core.models.ChatMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ChatConversationSerializer : KSerializer<ChatConversation> {

    /**
     * Reusing the API model's descriptor makes formats see the nested shape rather than
     * ChatConversation's own fields.
     */
    override val descriptor: SerialDescriptor = ConversationApiModel.serializer().descriptor

    override fun deserialize(decoder: Decoder): ChatConversation {
        val apiModel = ConversationApiModel.serializer().deserialize(decoder)
        // isBuyer is true only when the respondent type is exactly "seller"; a missing or
        // different type gives false. categoryName is null when the ad has no category.
        return ChatConversation(
            id = apiModel.id,
            adId = apiModel.ad.id,
            messages = apiModel.messages,
            respondentId = apiModel.respondent.id,
            isRespondentBlocked = apiModel.respondent.blocked,
            isReadOnly = apiModel.readOnly,
            isBuyer = apiModel.respondent.type == "seller",
            categoryName = apiModel.ad.category?.type
        )
    }

    override fun serialize(encoder: Encoder, value: ChatConversation) = encoder.encodeConversation(value)

    private fun Encoder.encodeConversation(conversation: ChatConversation) {
        // A CategoryType is always built here, so an ad decoded without a category is encoded with
        // a category object whose type is null.
        ConversationApiModel.serializer().serialize(
            this,
            ConversationApiModel(
                id = conversation.id,
                ad = ConversationAdApiModel(
                    id = conversation.adId,
                    category = CategoryType(
                        type = conversation.categoryName
                    )
                ),
                respondent = RespondentApiModel(
                    id = conversation.respondentId,
                    type = when (conversation.isBuyer) {
                        // This mirrors the decode mapping, so the flag survives a round trip,
                        // though a decoded null type is re-encoded as "buyer".
                        true -> "seller"
                        false -> "buyer"
                    },
                    blocked = conversation.isRespondentBlocked
                ),
                messages = conversation.messages,
                readOnly = conversation.isReadOnly
            )
        )
    }

    @Serializable
    private data class ConversationApiModel(
        val id: String,
        val ad: ConversationAdApiModel,
        val respondent: RespondentApiModel,
        val messages: List<ChatMessage>,
        @SerialName("read_only") val readOnly: Boolean,
    )

    /**
     * type defaults to null, so respondents without a type still decode.
     */
    @Serializable
    private data class RespondentApiModel(
        val id: String,
        val type: String? = null,
        val blocked: Boolean,
    )

    @Serializable
    class ConversationAdApiModel(
        val id: String,
        val category: CategoryType? = null,
    )

    @Serializable
    data class CategoryType(
        val type: String? = null
    )
}
