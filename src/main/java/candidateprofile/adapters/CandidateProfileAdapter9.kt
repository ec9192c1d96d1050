/*
 * Reads and writes the data root of the CV candidate profile query. Its only field,
 * candidateProfile, is handed to CvAdapter2 wrapped in obj() and nullable().
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery

object CandidateProfileAdapter9 : Adapter<GetCVCandidateProfileQuery.Data> {
  val RESPONSE_NAMES = listOf<String>("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCVCandidateProfileQuery.Data {
    var candidateProfile: GetCVCandidateProfileQuery.CandidateProfile? = null
    while(true) {
      // A JSON null and an absent candidateProfile key both leave the variable null, and Data is
      // still built because this field has no !! check.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> candidateProfile = CvAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetCVCandidateProfileQuery.Data(
      candidateProfile = candidateProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCVCandidateProfileQuery.Data,
  ) {
    // The key is written even when the profile is null, since nullable() writes a JSON null rather
    // than skipping the field.
    writer.name("candidateProfile")
    CvAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.candidateProfile)
  }
}
