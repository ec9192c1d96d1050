package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import brirerix.ApplyValidationQuery.ApplyValidationCandidateProfile
import brirerix.ApplyValidationQuery.ApplyValidationResult
import json.JsonWriter

object ApplyValidationAdapter2 : Adapter<ApplyValidationCandidateProfile>
      {
  /**
   * The position in this list is the when index below, so reordering it remaps fields.
   */
  private val FIELD_NAMES: List<String> = listOf("applyValidation", "__typename")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ApplyValidationCandidateProfile
      {
    var applyValidation: ApplyValidationResult? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A missing or JSON-null applyValidation stays null. obj() opens the nested object that
        // ValidationResultAdapter reads.
        0 -> applyValidation = ValidationResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required. If it is absent, the !! throws.
    return ApplyValidationCandidateProfile(
      applyValidation = applyValidation,
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyValidationCandidateProfile,
  ) {
    // A null applyValidation is written as an explicit JSON null, not omitted.
    writer.writeName("applyValidation")
    ValidationResultAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.applyValidation)

    writer.writeName("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
