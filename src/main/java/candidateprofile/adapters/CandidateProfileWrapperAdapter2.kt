/*
 * Handles the data of CopyCvMutation, which holds one nullable candidateProfile that is decoded
 * and encoded through CopyCvAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CopyCvMutation

internal object CandidateProfileWrapperAdapter2 : Adapter<CopyCvMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyCvMutation.Data {
    var candidateProfile: CopyCvMutation.CandidateProfile? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() makes CopyCvAdapter read the surrounding braces and nullable() turns a JSON null
        // into null; a missing key also leaves candidateProfile null, so Data is built without any
        // null check.
        0 -> candidateProfile = CopyCvAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CopyCvMutation.Data(
      candidateProfile = candidateProfile,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CopyCvMutation.Data,
  ) {
    writer.name("candidateProfile")
    // A null profile is written out as JSON null.
    CopyCvAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.candidateProfile)
  }
}
