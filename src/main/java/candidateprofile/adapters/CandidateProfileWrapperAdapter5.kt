/*
 * Converts CandidateProfileWrapper's data object to and from JSON. Its one key,
 * "candidateProfile", holds a nullable nested object that is delegated to CountryOptionsAdapter
 * through obj() and nullable(). The same key name is used in both directions, so output from
 * toJson can be read back by fromJson.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper

object CandidateProfileWrapperAdapter5 : Adapter<CandidateProfileWrapper.CandidateProfileWrapperData> {
    val RESPONSE_NAMES = listOf("candidateProfile")
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileWrapper.CandidateProfileWrapperData {
      // Stays null unless the reader meets "candidateProfile"; if the key appears twice, the
      // second value wins.
      var candidateProfile: CandidateProfileWrapper.CandidateProfileWrapperProfile? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        candidateProfile = CountryOptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return CandidateProfileWrapper.CandidateProfileWrapperData(
        candidateProfile = candidateProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CandidateProfileWrapper.CandidateProfileWrapperData
    ) {
      // The key is written on every call, even when the profile is null.
      writer.name("candidateProfile")
      CountryOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
  }
