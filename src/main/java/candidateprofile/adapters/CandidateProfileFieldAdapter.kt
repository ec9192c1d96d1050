/*
 * Reads and writes the top-level data of the dashboard query: a possibly null candidateProfile,
 * decoded by ProfileCvAdapter, and a required __typename.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery

internal object CandidateProfileFieldAdapter : Adapter<CandidateProfileDashboardQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("candidateProfile", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDashboardQuery.Data {
    var candidateProfile: CandidateProfileDashboardQuery.CandidateProfile? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested profile goes through ProfileCvAdapter, wrapped with obj() for its braces and
        // nullable() so that a JSON null yields null instead of failing.
        0 -> candidateProfile = ProfileCvAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike candidateProfile, __typename is checked with !!, so a response without it throws even
    // when the profile is present.
    return CandidateProfileDashboardQuery.Data(
      candidateProfile = candidateProfile,
      __typename = typename!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileDashboardQuery.Data,
  ) {
    writer.name("candidateProfile")
    ProfileCvAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.candidateProfile)
    // On output the order is always candidateProfile then __typename, whatever order they were
    // read in.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
