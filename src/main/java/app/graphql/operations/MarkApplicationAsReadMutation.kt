/*
 * Describes a GraphQL mutation that marks one application as read and sends a single applicationId
 * variable. The data adapter parses the reply into Data, whose MarkMultiAppAsRead object carries
 * the read flag returned by the server.
 */
package app.graphql.operations

import adapter.MarkApplicationAsReadMutationDataAdapter
import adapter.MarkApplicationAsReadMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MarkApplicationAsReadMutation(val applicationId: String) :
  Mutation<MarkApplicationAsReadMutation.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "2e147128ca3ab4765d7c42592c4c9a03f5424d7b05083b91a004d28f445c04f2"

  override fun name(): String = "MarkApplicationAsRead"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    MarkApplicationAsReadMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
    MarkApplicationAsReadMutationDataAdapter.obj()

  /**
   * Typing the root as Mutation marks this response as a mutation result rather than a query
   * result.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  companion object {
    fun document(): String =
        "mutation MarkApplicationAsRead(${"$"}applicationId: String!) { markMultiAppAsRead(applicationId: ${"$"}applicationId) { read } }"
  }

  /**
   * Models the read selection under markMultiAppAsRead; the field's name and type must stay
   * aligned with the document text and the data adapter.
   */
  data class MarkMultiAppAsRead(
    val read: Boolean,
  )

  data class Data(
    val markMultiAppAsRead: MarkMultiAppAsRead,
  ) : Mutation.Data
}
