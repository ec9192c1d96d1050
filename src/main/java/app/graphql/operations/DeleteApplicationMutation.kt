/*
 * Describes a GraphQL mutation that deletes an application together with its chat. It takes one
 * input object and returns only a Boolean. The variables adapter writes the input, and the data
 * adapter parses the reply into Data, whose single field carries the server's Boolean result.
 */
package app.graphql.operations

import adapter.DeleteApplicationMutationDataAdapter
import adapter.DeleteApplicationMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import type.ApplicationConversationInput

data class DeleteApplicationMutation(val `input`: ApplicationConversationInput) :
  Mutation<DeleteApplicationMutation.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "c6e219a4c5270ae10fd8df635ce377d015f0f6e51264533174107b918707b749"

  override fun name(): String = "DeleteApplication"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    DeleteApplicationMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
    DeleteApplicationMutationDataAdapter.obj()

  /**
   * Typing the root as Mutation rather than Query marks the response as a mutation result.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  companion object {
    // The variable's GraphQL type is declared in this text, so it must agree with the schema; the
    // variables adapter serialises the Kotlin input property into that variable.
    fun document(): String =
        "mutation DeleteApplication(${"$"}input: DeleteMultiAppWithChatInput!) { deleteMultiAppWithChat(input: ${"$"}input) }"
  }

  data class Data(
    val deleteMultiAppWithChat: Boolean,
  ) : Mutation.Data
}
