/*
 * Parses and writes the top-level data of GetJobsApplicationQuery, whose only field is
 * candidateProfile; the nested object is handed to ApplicationAdapter2, wrapped so that it reads
 * the object's braces and tolerates a JSON null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery

internal object CandidateProfileAdapter6 : Adapter<GetJobsApplicationQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJobsApplicationQuery.Data {
    // Stays null both when the key is absent and when the response sends null, and Data accepts
    // either without a check.
    var candidateProfile: GetJobsApplicationQuery.CandidateProfile? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> candidateProfile = ApplicationAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetJobsApplicationQuery.Data(
      candidateProfile = candidateProfile,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetJobsApplicationQuery.Data,
  ) {
    // A null candidateProfile is written as JSON null rather than being left out.
    writer.name("candidateProfile")
    ApplicationAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.candidateProfile)
  }
}
