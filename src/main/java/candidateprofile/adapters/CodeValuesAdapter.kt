/*
 * Maps a parameter of the recommendations query, a code string plus a list of values, between JSON
 * and its model. Each value element goes through LabelAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

object CodeValuesAdapter : Adapter<CandidateProfileRecommendationsV2Query.Parameter> {
  val RESPONSE_NAMES = listOf<String>("code", "values")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CandidateProfileRecommendationsV2Query.Parameter {
    var code: String? = null
    var values: List<CandidateProfileRecommendationsV2Query.Value1?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // The wrappers compose from the inside out: obj() reads one object, nullable() lets each
        // element be JSON null, and list() reads the array. For example, [{...}, null] gives a
        // two-element list whose second entry is null.
        1 -> values = LabelAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so an absent code or values key makes !! throw, though the list
    // itself may be empty.
    return CandidateProfileRecommendationsV2Query.Parameter(
      code = code!!,
      values = values!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileRecommendationsV2Query.Parameter,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("values")
    LabelAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.values)
  }
}
