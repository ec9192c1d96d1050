package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.CandidateProfile
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Preferences
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Settings2

/**
 * Maps the candidate profile of the settings query, holding settings, preferences and typename.
 */
internal object SettingsHolderAdapter : Adapter<CandidateProfile> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("settings",
      "preferences",
      "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfile {
    var settings: Settings2? = null
    var preferences: Preferences? = null
    var typename: String? = null

    // Reads fields in any order; the first name outside RESPONSE_NAMES ends the loop.
    while(true) {
      when (reader.J2(RESPONSE_NAMES)) {
        // Settings are read through a fragment adapter that receives the whole object.
        0 -> settings = d_2.c(TypedFragmentAdapter2,
            true).fromJson(reader, customScalarAdapters)
        1 -> preferences = d_2.d(LocationWrapperAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
        2 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required; a missing one throws a NullPointerException instead of
    // yielding a partial profile.
    return CandidateProfile(
      settings = settings!!,
      preferences = preferences!!,
      typename = typename!!
    )
            }

  /**
   * Writes the fields in the same order as RESPONSE_NAMES.
   */
  override fun toJson(
    writer: w6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfile
  ) {
    writer.F("settings")
    d_2.c(TypedFragmentAdapter2,
        true).toJson(writer, customScalarAdapters,
        value.settings)
    writer.F("preferences")
    d_2.d(LocationWrapperAdapter,
        false, 1, null).toJson(writer, customScalarAdapters, value.preferences)
    writer.F("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.typename)
            }
  }
