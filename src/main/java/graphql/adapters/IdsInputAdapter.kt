/*
 * Writes the UUIDs and IDs variables of JobAdAdditionalDataQuery as JSON, and refuses to read them
 * back.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import jobs.query.JobAdAdditionalDataQuery

object IdsInputAdapter : Adapter<JobAdAdditionalDataQuery> {
  /**
   * fromJson always throws IllegalStateException, so this adapter can only be used for writing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JobAdAdditionalDataQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JobAdAdditionalDataQuery) {
    writer.name("UUIDs")
    // StringAdapter.list() has no nullable() wrapper, so each value is written as an array of
    // non-null strings.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.UUIDs)
    writer.name("IDs")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.IDs)
  }
}
