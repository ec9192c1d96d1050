/*
 * Writes ApplyValidationQuery's variables as a JSON object holding adID as a string, and supports
 * writing only.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import brirerix.ApplyValidationQuery
import com.apollographql.apollo3.api.json.JsonWriter

object ApplyValidationSerializer : Adapter<ApplyValidationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationQuery {
    // Parsing variables back always throws IllegalStateException via error.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyValidationQuery,
  ) {
    // The key is spelled adID, unlike adId in LastApplicationSerializer.
    writer.name("adID")
    StringAdapter.toJson(writer, customScalarAdapters, value.adID)
  }
}
