/*
 * Maps the candidateProfile object of ApplyValidationQuery to and from JSON, sitting between
 * ApplyValidationAdapter above and ValidationResultAdapter below. Reading collects applyValidation
 * and __typename in any order. Writing always emits them as applyValidation, then __typename.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import brirerix.ApplyValidationQuery.CandidateProfile
import brirerix.ApplyValidationQuery.ApplyValidation
import com.apollographql.apollo3.api.json.JsonWriter

object ApplyValidationAdapter2 : Adapter<CandidateProfile>
      {
  private val FIELD_NAMES: List<String> = listOf("applyValidation", "__typename")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): CandidateProfile
      {
    var applyValidation: ApplyValidation? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The nullable wrapper turns a JSON null into a null applyValidation without calling
        // ValidationResultAdapter on it.
        0 -> applyValidation = ValidationResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is mandatory: if it never arrived, typename!! throws NullPointerException, while
    // applyValidation may stay null.
    return CandidateProfile(
      applyValidation = applyValidation,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfile,
  ) {
    writer.name("applyValidation")
    ValidationResultAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.applyValidation)

    // Written last, matching the FIELD_NAMES order.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
