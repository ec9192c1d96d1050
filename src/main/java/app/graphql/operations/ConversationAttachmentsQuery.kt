/*
 * Describes, for the Apollo runtime, a GraphQL query that fetches the message attachments of the
 * chat conversation for one application id. The runtime takes the operation text, name and id from
 * this object. It writes applicationId through the variables adapter and parses the reply through
 * the data adapter into Data. The attachment fields come in through fragments, so
 * GetChatConversation holds the typename plus a ChatAttachmentsData object rather than the fields
 * themselves.
 */
package app.graphql.operations

import adapter.ConversationAttachmentsQueryDataAdapter
import adapter.ConversationAttachmentsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import fragment.ChatAttachmentsData

/**
 * As a data class, two queries with the same applicationId are equal and hash alike.
 */
data class ConversationAttachmentsQuery(val applicationId: String) :
  Query<ConversationAttachmentsQuery.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "d0538828048ca9fd68e3653902441da1b3726f6226dc7f79ffa3751a3e76879e"

  override fun name(): String = "ConversationAttachments"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    ConversationAttachmentsQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
    ConversationAttachmentsQueryDataAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  companion object {
    // ${"$"} puts a literal dollar sign into the text, since a bare $ would start a Kotlin string
    // template; the two fragments are defined in the same string after the query.
    fun document(): String =
        "query ConversationAttachments(${"$"}applicationId: String!) { getChatConversation(applicationId: ${"$"}applicationId) { __typename ...ConversationAttachments } }  fragment ApplicationAttachment on ChatAttachment { id name url secureUrl { token url } }  fragment ConversationAttachments on ChatConversation { messages { attachments { __typename ...ApplicationAttachment } } }"
  }

  data class Data(
    val getChatConversation: GetChatConversation,
  ) : Query.Data

  data class GetChatConversation(
    val __typename: String,
    val conversationAttachments: ChatAttachmentsData,
  )
}
