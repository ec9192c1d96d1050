/*
 * Reads and writes a candidate profile root object whose single field, hobby, is delegated to
 * CompletenessHobbyAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.InputData

object HobbyAdapter : Adapter<InputData.CandidateProfileRootData> {
  val RESPONSE_NAMES = listOf<String>("hobby")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InputData.CandidateProfileRootData {
    var hobby: InputData.CompletenessHobby? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // hobby is read with obj() and no nullable() wrapper, and the !! below rejects an absent
        // hobby key, so the field is required.
        0 -> hobby = CompletenessHobbyAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InputData.CandidateProfileRootData(
      hobby = hobby!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputData.CandidateProfileRootData,
  ) {
    writer.name("hobby")
    CompletenessHobbyAdapter.obj().toJson(writer, customScalarAdapters, value.hobby)
  }
}
