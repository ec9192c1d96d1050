/*
 * Parses and writes the top-level data object of CandidateProfileQuery. That object holds one
 * nullable "candidateProfile" field, and its nested object is handled by VisibilitySettingsAdapter
 * wrapped in obj() and nullable().
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileQuery

object CandidateProfileQueryAdapter7 : Adapter<CandidateProfileQuery.CandidateProfileQueryData> {
    val RESPONSE_NAMES = listOf("candidateProfile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileQuery.CandidateProfileQueryData {
      var candidateProfile: CandidateProfileQuery.CandidateProfileQueryProfile? = null
      // The loop runs while the next recognised key is "candidateProfile" (index 0); a repeated
      // key overwrites the earlier value, and an absent key leaves the result null.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        candidateProfile = VisibilitySettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return CandidateProfileQuery.CandidateProfileQueryData(
        candidateProfile = candidateProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CandidateProfileQuery.CandidateProfileQueryData
    ) {
      // Only the name and value are written here; opening and closing the enclosing object is left
      // to the caller.
      writer.name("candidateProfile")
      VisibilitySettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
  }
