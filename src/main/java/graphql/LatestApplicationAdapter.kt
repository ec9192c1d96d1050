/*
 * Maps the candidateProfile object of LastApplicationQuery to and from JSON, linking
 * LastApplicationAdapter above to EmployerStatusAdapter below. Reading accepts latestApplication
 * and __typename in any order. Writing emits latestApplication first, then __typename.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import brirerix.LastApplicationQuery.CandidateProfile
import brirerix.LastApplicationQuery.LatestApplication
import com.apollographql.apollo3.api.json.JsonWriter

object LatestApplicationAdapter : Adapter<CandidateProfile> {
  private val FIELD_NAMES: List<String> = listOf("latestApplication", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfile
      {
    var latestApplication: LatestApplication? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A JSON null or an absent latestApplication leaves the property null, so a profile with
        // no application parses without error.
        0 -> latestApplication =
            EmployerStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required: typename!! throws NullPointerException when the response omitted it.
    return CandidateProfile(
      latestApplication = latestApplication,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfile,
  ) {
    writer.name("latestApplication")
    EmployerStatusAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.latestApplication)

    // __typename goes last, matching the FIELD_NAMES order.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
