/*
 * Parses and writes the Data root of LastApplicationQuery, delegating candidateProfile to
 * LatestApplicationAdapter through obj().nullable(). It has the same shape as
 * ApplyValidationAdapter, with a different child adapter.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import brirerix.LastApplicationQuery.Data
import brirerix.LastApplicationQuery.CandidateProfile
import com.apollographql.apollo3.api.json.JsonWriter

object LastApplicationAdapter : Adapter<Data> {
  private val FIELD_NAMES: List<String> = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data
      {
    var candidateProfile: CandidateProfile? = null

    // The loop ends on any selectName result other than 0, so Data is built even when
    // candidateProfile never appears in the response.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A missing or null profile leaves Data holding null rather than failing.
        0 -> candidateProfile =
            LatestApplicationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      candidateProfile = candidateProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    // A null profile is written as an explicit JSON null rather than being skipped.
    writer.name("candidateProfile")
    LatestApplicationAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.candidateProfile)
  }
}
