/*
 * Writes LastApplicationQuery's variables as a JSON object with adId as a string. Reading them
 * back is not supported.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import brirerix.LastApplicationQuery
import com.apollographql.apollo3.api.json.JsonWriter

object LastApplicationSerializer : Adapter<LastApplicationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApplicationQuery {
    // Any attempt to parse variables throws IllegalStateException through error.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LastApplicationQuery,
  ) {
    // The key uses the adId spelling, unlike adID in ApplyValidationSerializer.
    writer.name("adId")
    StringAdapter.toJson(writer, customScalarAdapters, value.adId)
  }
}
