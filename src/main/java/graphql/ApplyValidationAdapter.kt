package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import brirerix.ApplyValidationQuery.ApplyValidationCandidateProfile
import brirerix.ApplyValidationQuery.ApplyValidationData
import json.JsonWriter

object ApplyValidationAdapter : Adapter<ApplyValidationData> {
  /**
   * There is a single field, so any other name index ends reading.
   */
  private val FIELD_NAMES: List<String> = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationData
      {
    var candidateProfile: ApplyValidationCandidateProfile? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A missing or null candidateProfile leaves ApplyValidationData holding null rather than
        // failing.
        0 -> candidateProfile =
            ApplyValidationAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ApplyValidationData(
      candidateProfile = candidateProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyValidationData,
  ) {
    // The key is always written, with a JSON null when there is no profile.
    writer.writeName("candidateProfile")
    ApplyValidationAdapter2.obj().nullable()
        .toJson(writer, customScalarAdapters, value.candidateProfile)
  }
}
