/*
 * Reads and writes the candidate profile object returned by SaveDashboardEnabledSettingsMutation,
 * made of a required nested "dashboardEnabledSettings" object and a required "__typename" string.
 * The nested object goes through DashboardAdapter wrapped only in obj(), so unlike the nullable
 * fields in neighbouring adapters, a JSON null there is not accepted. Keys may arrive in any
 * order; fromJson fills locals and constructs the result after the loop.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveDashboardEnabledSettingsMutation

object DashboardSettingsAdapter :
    Adapter<SaveDashboardEnabledSettingsMutation.DashboardEnabledSettingsCandidateProfile> {
  /**
   * Indexes 0 and 1 in the when below refer to positions in this list.
   */
  val RESPONSE_NAMES = listOf("dashboardEnabledSettings", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveDashboardEnabledSettingsMutation.DashboardEnabledSettingsCandidateProfile {
    var dashboardEnabledSettings: SaveDashboardEnabledSettingsMutation.DashboardEnabledSettings? =
        null
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          dashboardEnabledSettings = DashboardAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws a NullPointerException when its key was absent from the response.
    return SaveDashboardEnabledSettingsMutation.DashboardEnabledSettingsCandidateProfile(
      dashboardEnabledSettings = dashboardEnabledSettings!!,
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveDashboardEnabledSettingsMutation.DashboardEnabledSettingsCandidateProfile
  ) {
    writer.name("dashboardEnabledSettings")
    DashboardAdapter.obj().toJson(writer, customScalarAdapters, value.dashboardEnabledSettings)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
