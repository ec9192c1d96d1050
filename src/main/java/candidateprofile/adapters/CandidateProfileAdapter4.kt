package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery

/**
 * Maps the candidate profile object of the apply form query to and from JSON, field by field.
 */
internal object CandidateProfileAdapter4 : Adapter<CandidateProfileApplyFormQuery.CandidateProfile> {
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

    // Reads fields in any order until a name outside RESPONSE_NAMES or the end of the object stops
    // the loop.
    while(true) {
      when (reader.J2(RESPONSE_NAMES)) {
        0 -> profile = d_2.c(TypedFragmentAdapter,
            true).fromJson(reader, customScalarAdapters)
        1 -> settings = d_2.c(OtherTypedFragmentAdapter,
            true).fromJson(reader, customScalarAdapters)
        2 -> cv = d_2.b(d_2.d(CvAdapter,
            false, 1, null)).fromJson(reader, customScalarAdapters)
        3 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Profile, settings and typename must have been read; a missing one fails here with a
    // NullPointerException, while cv may stay null.
    return CandidateProfileApplyFormQuery.CandidateProfile(
      profile = profile!!,
      settings = settings!!,
      cv = cv,
      typename = typename!!
    )
  }

  /**
   * Writes every field, cv included even when it is null, in the same order as RESPONSE_NAMES.
   */
  override fun toJson(
    writer: w6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileApplyFormQuery.CandidateProfile
  ) {
    writer.F("profile")
    d_2.c(TypedFragmentAdapter,
        true).toJson(writer, customScalarAdapters,
        value.profile)
    writer.F("settings")
    d_2.c(OtherTypedFragmentAdapter,
        true).toJson(writer, customScalarAdapters,
        value.settings)
    writer.F("cv")
    d_2.b(d_2.d(CvAdapter,
        false, 1, null)).toJson(writer, customScalarAdapters, value.cv)
    writer.F("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.typename)
  }
}
