/*
 * Converts the candidateProfile object returned by the notification settings update mutation. Its
 * single required notificationsSettings field is parsed and written by NotificationsAdapter inside
 * the obj() object wrapper.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation

object NotificationsSettingsDataAdapter : Adapter<UpdateNotificationSettingsMutation.CandidateProfile> {
    val RESPONSE_NAMES = listOf("notificationsSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingsMutation.CandidateProfile {
        var notificationsSettings: UpdateNotificationSettingsMutation.NotificationsSettings2? = null
        // Loops until selectName reports no further name from RESPONSE_NAMES, storing the nested
        // settings when it sees index 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> notificationsSettings = NotificationsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No nullable() is used, so the settings must be present as an object. If the name never
        // appears, the !! throws.
        return UpdateNotificationSettingsMutation.CandidateProfile(notificationsSettings = notificationsSettings!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingsMutation.CandidateProfile) {
        writer.name("notificationsSettings")
        NotificationsAdapter.obj().toJson(writer, customScalarAdapters, value.notificationsSettings)
    }
}
