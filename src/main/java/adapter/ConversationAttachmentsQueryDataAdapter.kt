/*
 * Reads and writes the conversation-attachments response, whose one required field holds a
 * conversation built from its __typename and a fragment. TypenameFragmentAdapter receives
 * ChatAttachmentsDataAdapter for the fragment and the GetChatConversation constructor. It also
 * receives two lambdas that read __typename and conversationAttachments from a
 * GetChatConversation.
 */
package adapter

import app.graphql.operations.ConversationAttachmentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import fragment.ChatAttachmentsDataAdapter
import fragment.TypenameFragmentAdapter

/** Reads ConversationAttachmentsQuery's answer: { getChatConversation { __typename ...ConversationAttachments } }. */
object ConversationAttachmentsQueryDataAdapter : Adapter<ConversationAttachmentsQuery.Data> {
    private val RESPONSE_NAMES = listOf("getChatConversation")
    /**
     * Built once and used for both reading and writing; obj(true) asks for the buffered form,
     * which reads the whole object before the wrapped adapter sees it.
     */
    private val conversation = TypenameFragmentAdapter(
        ChatAttachmentsDataAdapter, ConversationAttachmentsQuery::GetChatConversation, { it.__typename }, { it.conversationAttachments },
    ).obj(true)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationAttachmentsQuery.Data {
        var value: ConversationAttachmentsQuery.GetChatConversation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = conversation.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without getChatConversation leaves value null and the !! throws.
        return ConversationAttachmentsQuery.Data(value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConversationAttachmentsQuery.Data) {
        writer.name("getChatConversation")
        conversation.toJson(writer, customScalarAdapters, value.getChatConversation)
    }
}
