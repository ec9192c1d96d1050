/*
 * Converts the candidateProfile object of the apply-form query between JSON and its model. The
 * profile and settings fields are delegated to fragment-aware adapters, an optional cv goes to
 * CvAdapter, and __typename is read as a plain string. fromJson stores each field as its key comes
 * up, so keys may arrive in any order, and builds the result only after the object ends. toJson
 * writes the same four keys in a fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery

internal object CandidateProfileAdapter4 : Adapter<CandidateProfileApplyFormQuery.CandidateProfile> {
  /**
   * selectName returns the position of the current key in this list, so the order here must match
   * the numbered branches in fromJson.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("profile",
      "settings",
      "cv",
      "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CandidateProfileApplyFormQuery.CandidateProfile {
    var profile: CandidateProfileApplyFormQuery.Profile? = null
    var settings: CandidateProfileApplyFormQuery.Settings? = null
    var cv: CandidateProfileApplyFormQuery.Cv? = null
    var typename: String? = null

    // Any result outside 0..3 ends the loop, and only then is the result assembled from whatever
    // fields were seen.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so that the fragment adapter behind it can read it
        // more than once.
        0 -> profile = TypedFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> settings = OtherTypedFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // cv may be JSON null; nullable() turns that into a Kotlin null instead of failing.
        2 -> cv = CvAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! checks throw NullPointerException when profile, settings or __typename never
    // appeared, while a missing cv simply stays null.
    return CandidateProfileApplyFormQuery.CandidateProfile(
      profile = profile!!,
      settings = settings!!,
      cv = cv,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileApplyFormQuery.CandidateProfile
  ) {
    writer.name("profile")
    TypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.profile)
    writer.name("settings")
    OtherTypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.settings)
    writer.name("cv")
    // cv is always written, even when absent: nullable() emits JSON null for a null value.
    CvAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cv)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
