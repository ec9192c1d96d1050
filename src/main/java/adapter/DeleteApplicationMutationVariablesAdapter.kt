/*
 * Writes the delete mutation's variables as one nested input object holding the application id
 * and, when given, the conversation id.
 */
package adapter

import app.graphql.operations.DeleteApplicationMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the mutation's input as the DeleteMultiAppWithChatInput the document declares; the
 * conversation id goes out only when present.
 */
object DeleteApplicationMutationVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteApplicationMutation) {
    val input = value.input
    writer.name("input")
    // beginObject and endObject must pair around the fields, because input is written as a JSON
    // object rather than a scalar.
    writer.beginObject()
    writer.name("applicationId")
    StringAdapter.toJson(writer, customScalarAdapters, input.applicationId)
    // Absent leaves conversationId out of the object, while Present(null) writes "conversationId":
    // null.
    if (input.conversationId is Optional.Present) {
      writer.name("conversationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, input.conversationId)
    }
    writer.endObject()
  }
}
