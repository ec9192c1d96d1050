/*
 * Converts the candidateProfile object of the settings query between JSON and its model. settings
 * goes through a fragment-aware adapter, preferences through LocationWrapperAdapter, and
 * __typename is a plain string. fromJson gathers the fields in any order and requires all three,
 * and toJson writes them in list order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.CandidateProfile
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Preferences
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Settings as Settings2

internal object SettingsHolderAdapter : Adapter<CandidateProfile> {
  /**
   * Positions here are the branch numbers in fromJson: 0 is settings, 1 is preferences and 2 is
   * __typename.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("settings",
      "preferences",
      "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfile {
    // Settings2 is the import alias for the settings query's own Settings type.
    var settings: Settings2? = null
    var preferences: Preferences? = null
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the settings object so that its fragment adapter can reread it.
        0 -> settings = TypedFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        1 -> preferences = LocationWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each field is mandatory, so a missing settings, preferences or __typename throws
    // NullPointerException here.
    return CandidateProfile(
      settings = settings!!,
      preferences = preferences!!,
      __typename = typename!!
    )
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfile
  ) {
    writer.name("settings")
    TypedFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters,
        value.settings)
    writer.name("preferences")
    LocationWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.preferences)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
  }
