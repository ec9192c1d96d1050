/*
 * Writes the job offer query's variable as one JSON field, inside an object that the caller opens
 * and closes.
 */
package graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import jobs.query.JobOfferQuery

/**
 * Writes JobOfferQuery's one variable, ID (ID!).
 */
object JobOfferQueryVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JobOfferQuery) {
    writer.name("ID")
    // The ID goes out as a JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, value.ID)
  }
}
