/*
 * Writes the completeness query's single variable, the application id, through StringAdapter as a
 * non-null JSON string; the value is required, so nothing here handles Optional.
 */
package adapter

import app.graphql.operations.GetCandidateProfileCompletenessQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the query's one variable, applicationId (String!).
 */
object GetCandidateProfileCompletenessQueryVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCandidateProfileCompletenessQuery) {
    writer.name("applicationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
  }
}
