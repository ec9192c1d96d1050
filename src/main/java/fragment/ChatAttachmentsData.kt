/*
 * Reads and writes the ConversationAttachments fragment: a list of messages, each holding a list
 * of attachments. ChatAttachmentsDataAdapter reads the messages field through MessageAdapter,
 * wrapped as object and list. MessageAdapter reads each attachment through
 * TypenameFragmentAdapter, which keeps the __typename and passes the object on to
 * ApplicationAttachmentAdapter. Writing follows the same nesting.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Fragment ConversationAttachments on ChatConversation, as the ConversationAttachments document
 * defines it: { messages { attachments { __typename ...ApplicationAttachment } } }, the files of
 * every message of an application's conversation.
 */
data class ChatAttachmentsData(val messages: List<Message>) : Fragment.Data {
    data class Message(val attachments: List<Attachment>)

    /**
     * Pairs an attachment's __typename with its ApplicationAttachment fields;
     * TypenameFragmentAdapter builds it through the constructor reference and takes both parts
     * back out when writing.
     */
    data class Attachment(val __typename: String, val applicationAttachment: ApplicationAttachment)
}

/** Reads the fragment's fields from the object it is spread in. */
object ChatAttachmentsDataAdapter : Adapter<ChatAttachmentsData> {
    private val RESPONSE_NAMES = listOf("messages")
    /**
     * Built once: obj() opens each array element as an object, and list() reads the JSON array
     * into a List.
     */
    private val messages = MessageAdapter.obj().list()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatAttachmentsData {
        var value: List<ChatAttachmentsData.Message>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = messages.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A conversation answer without a messages field throws here, since the list is required.
        return ChatAttachmentsData(value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatAttachmentsData) {
        writer.name("messages")
        messages.toJson(writer, customScalarAdapters, value.messages)
    }

    object MessageAdapter : Adapter<ChatAttachmentsData.Message> {
        private val RESPONSE_NAMES = listOf("attachments")
        /**
         * obj(true) buffers each element, which TypenameFragmentAdapter needs so it can rewind
         * after finding __typename.
         */
        private val attachments = TypenameFragmentAdapter(
            ApplicationAttachmentAdapter, ChatAttachmentsData::Attachment, { it.__typename }, { it.applicationAttachment },
        ).obj(true).list()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatAttachmentsData.Message {
            var value: List<ChatAttachmentsData.Attachment>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = attachments.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // attachments is required too: a message without it throws here rather than giving an
            // empty list.
            return ChatAttachmentsData.Message(value!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatAttachmentsData.Message) {
            writer.name("attachments")
            attachments.toJson(writer, customScalarAdapters, value.attachments)
        }
    }
}
