/*
 * Converts the latestApplication object of LastApplicationQuery to and from JSON, serving as the
 * child adapter of LatestApplicationAdapter. fromJson gathers five fields in whatever order they
 * arrive, then builds LatestApplication, and toJson writes them back in FIELD_NAMES order.
 * createdAt, id and __typename are required strings, while employerStatus and
 * employerStatusChangedAt may be null.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import brirerix.LastApplicationQuery.LatestApplication
import com.apollographql.apollo3.api.json.JsonWriter

object EmployerStatusAdapter : Adapter<LatestApplication> {
  private val FIELD_NAMES: List<String> = listOf(
    "createdAt",
    "id",
    "employerStatus",
    "employerStatusChangedAt",
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestApplication {
    var createdAt: String? = null
    var id: String? = null
    var employerStatus: String? = null
    var employerStatusChangedAt: String? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters) 
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters) 
        // NullableStringAdapter accepts a JSON null. The same field left out of the response also
        // ends as null, since the variable starts null.
        2 -> employerStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
        3 -> employerStatusChangedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
        4 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any required field that never arrived makes its !! throw. Example:
    // {"createdAt":"a","id":"7","__typename":"T"} yields both status fields null, but dropping id
    // throws.
    return LatestApplication(
      createdAt = createdAt!!,
      id = id!!,
      employerStatus = employerStatus,
      employerStatusChangedAt = employerStatusChangedAt,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LatestApplication,
  ) {
    writer.name("createdAt")
    StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    // Null statuses are written as JSON null, so every key is always present in the output.
    writer.name("employerStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerStatus)

    writer.name("employerStatusChangedAt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerStatusChangedAt)

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
