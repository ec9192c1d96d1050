/*
 * Maps the dashboard-enabled settings returned by the save dashboard settings mutation between
 * JSON and its model. The model holds a boolean flag read through BooleanAdapter plus __typename.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveDashboardEnabledSettingsMutation

object DashboardAdapter : Adapter<SaveDashboardEnabledSettingsMutation.DashboardEnabledSettings> {
  val RESPONSE_NAMES = listOf<String>("dashboardEnabled", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveDashboardEnabledSettingsMutation.DashboardEnabledSettings {
    var dashboardEnabled: Boolean? = null
    var typename: String? = null
    // For input {"__typename":"S","dashboardEnabled":true}, selectName returns 1 and then 0,
    // filling both variables before the loop ends.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> dashboardEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are required: a missing flag or typename makes !! throw rather than falling back
    // to any default.
    return SaveDashboardEnabledSettingsMutation.DashboardEnabledSettings(
      dashboardEnabled = dashboardEnabled!!,
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveDashboardEnabledSettingsMutation.DashboardEnabledSettings,
  ) {
    // Writes follow the order of RESPONSE_NAMES, though fromJson accepts the keys in either order.
    writer.name("dashboardEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.dashboardEnabled)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
