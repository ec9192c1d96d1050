/*
 * Converts between JSON and LogoThumbnails, which carries one required string under the key M;
 * CompanyProfileAdapter uses it for an employer's logoThumbnails.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import jobs.query.JobAdAdditionalDataQuery.LogoThumbnails

/**
 * Adapter for LogoThumbnails
 */
object MFieldAdapter : Adapter<LogoThumbnails> {
  val RESPONSE_NAMES: List<String> = listOf("M")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoThumbnails {
    var mediumLogo: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> mediumLogo = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws a NullPointerException if the object had no M key, so an empty logo object
    // fails rather than giving a LogoThumbnails.
    return LogoThumbnails(
      M = mediumLogo!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoThumbnails) {
    writer.name("M")
    StringAdapter.toJson(writer, customScalarAdapters, value.M)
  }
}
