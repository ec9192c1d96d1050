/*
 * Serializes MarkApplicationAsReadMutation's variable into a JSON variables object that the caller
 * has already opened.
 */
package adapter

import app.graphql.operations.MarkApplicationAsReadMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the mutation's one variable, applicationId (String!).
 */
object MarkApplicationAsReadMutationVariablesAdapter {
  /**
   * applicationId is written name first, then through StringAdapter as a non-null string.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkApplicationAsReadMutation) {
    writer.name("applicationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
  }
}
