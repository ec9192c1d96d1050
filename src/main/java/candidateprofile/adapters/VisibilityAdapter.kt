/*
 * Reads and writes the CandidateProfileQuery object that holds one nullable "visibility" field of
 * type CandidateProfileVisibility. The value itself is converted by the VisibilityAdapter in
 * package candidateprofile.adapter, wrapped in nullable().
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileQuery
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility

object VisibilityAdapter : Adapter<CandidateProfileQuery.CandidateProfileVisibilityData> {
    val RESPONSE_NAMES = listOf("visibility")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CandidateProfileQuery.CandidateProfileVisibilityData {
      var visibility: CandidateProfileVisibility? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // The package-qualified name is required: inside this object, the plain name
        // VisibilityAdapter would refer to this object itself, which converts the wrapper object
        // rather than a CandidateProfileVisibility value.
        visibility = candidateprofile.adapter.VisibilityAdapter.nullable()
            .fromJson(reader, customScalarAdapters)
      }
      return CandidateProfileQuery.CandidateProfileVisibilityData(
        visibility = visibility
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: CandidateProfileQuery.CandidateProfileVisibilityData) {
      writer.name("visibility")
      // A null visibility is written as JSON null, so the key is always present in the output.
      candidateprofile.adapter.VisibilityAdapter.nullable().toJson(writer,
          customScalarAdapters, value.visibility)
    }
  }
