/*
 * Decodes the dashboard query's profile by reading __typename and then reading the same JSON
 * object again through ProfilePageFragmentAdapter, storing both results in one
 * DashboardQueryProfile.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.Profile as DashboardQueryProfile
import profile.ProfilePageFragmentAdapter

internal object FallbackTypeAdapter : Adapter<DashboardQueryProfile> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQueryProfile {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding to the start of the object lets the fragment adapter see every field, including
    // those the loop above passed over; without it the fragment would read on from wherever the
    // loop stopped.
    reader.rewind()
    val profilePageFragment = ProfilePageFragmentAdapter.fromJson(reader, customScalarAdapters)
    return DashboardQueryProfile(
      __typename = typename!!,
      profilePageFragment = profilePageFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DashboardQueryProfile,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object right after __typename, not under a
    // key of their own.
    ProfilePageFragmentAdapter.toJson(writer, customScalarAdapters, value.profilePageFragment)
  }
}
