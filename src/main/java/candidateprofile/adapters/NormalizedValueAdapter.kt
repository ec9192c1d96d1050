/*
 * Converts a value and normalized-value pair, with its __typename, between JSON and the wrapper's
 * model. All three fields are strings read and written by StringAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper

object NormalizedValueAdapter : Adapter<CandidateProfileWrapper.NormalizedValue> {
  val RESPONSE_NAMES = listOf<String>("value", "normalizedValue", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CandidateProfileWrapper.NormalizedValue {
    var value: String? = null
    var normalizedValue: String? = null
    var typename: String? = null
    // For input {"normalizedValue":"b","value":"a","__typename":"T"}, the branches run 1, 0, 2,
    // and the result has value "a" and normalizedValue "b".
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> normalizedValue = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, so a missing one makes !! throw.
    return CandidateProfileWrapper.NormalizedValue(
      value = value!!,
      normalizedValue = normalizedValue!!,
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileWrapper.NormalizedValue,
  ) {
    writer.name("value")
    // Here value is the model parameter, so value.value is its value field.
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("normalizedValue")
    StringAdapter.toJson(writer, customScalarAdapters, value.normalizedValue)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
