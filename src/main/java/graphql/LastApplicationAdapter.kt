package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import brirerix.LastApplicationQuery.LastApplicationData
import brirerix.LastApplicationQuery.LastApplicationProfile
import json.JsonWriter

object LastApplicationAdapter : Adapter<LastApplicationData> {
  /**
   * Only candidateProfile is read, and any other index ends the loop.
   */
  private val FIELD_NAMES: List<String> = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApplicationData
      {
    var candidateProfile: LastApplicationProfile? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A missing or null profile leaves LastApplicationData holding null rather than failing.
        0 -> candidateProfile =
            LatestApplicationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LastApplicationData(
      candidateProfile = candidateProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LastApplicationData,
  ) {
    // The key is always written, with a JSON null when there is no profile.
    writer.writeName("candidateProfile")
    LatestApplicationAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.candidateProfile)
  }
}
