/*
 * Parses and writes AutoSuggestSkillsQuery.Data, whose single nullable "candidateProfile" field is
 * read and written through AutoSuggestAdapter wrapped in obj() and nullable().
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery

object CandidateProfileResponseAdapter2 : Adapter<AutoSuggestSkillsQuery.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSuggestSkillsQuery.Data {
      var candidateProfile: AutoSuggestSkillsQuery.AutoSuggest? = null
      // Index 0 is the only result this loop accepts, so reading stops at the first other result;
      // a missing key yields Data with a null candidateProfile.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        candidateProfile = AutoSuggestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return AutoSuggestSkillsQuery.Data(
        candidateProfile = candidateProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSuggestSkillsQuery.Data) {
      writer.name("candidateProfile")
      // Because of the nullable() wrapper, a null candidateProfile is written as JSON null rather
      // than skipped.
      AutoSuggestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
  }
