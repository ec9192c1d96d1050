/*
 * Represents a named attachment url that can be passed between Android components as a Parcelable
 * and serialized with kotlinx.serialization. Serialization goes through a nested surrogate model:
 * the custom serializer converts to it when encoding and back from it when decoding, so both forms
 * carry the same name and url fields.
 */
package com.norravia.chat.attachments

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Parcelize
@Serializable(with = ConversationAttachment.ConversationAttachmentSerializer::class)
data class ConversationAttachment(
    val name: String,
    val url: String,
) : Parcelable {
    /**
     * Checks only the name's extension, ignoring case: "Photo.JPG" counts as an image, "photo.gif"
     * does not.
     */
    val isImage: Boolean get() = name.endsWith(suffix = ".png", ignoreCase = true)
            || name.endsWith(suffix = ".jpeg", ignoreCase = true)
            || name.endsWith(suffix = ".jpg", ignoreCase = true)

    // Serializes through the API model so the wire format stays separate from this class.
    internal class ConversationAttachmentSerializer : KSerializer<ConversationAttachment> {
        private val surrogateSerializer = ConversationAttachmentApiModel.serializer()
        // Reusing the surrogate's descriptor gives the encoded form exactly the API model's shape.
        override val descriptor: SerialDescriptor = surrogateSerializer.descriptor
        override fun deserialize(decoder: Decoder): ConversationAttachment {
            return surrogateSerializer.deserialize(decoder).let {
                ConversationAttachment(name = it.name, url = it.url)
            }
        }

        override fun serialize(encoder: Encoder, value: ConversationAttachment) {
            surrogateSerializer.serialize(
                encoder = encoder, value = ConversationAttachmentApiModel(
                    name = value.name,
                    url = value.url,
                )
            )
        }
    }

    @Serializable
    internal data class ConversationAttachmentApiModel(
        val name: String,
        val url: String,
    )
}
