/*
 * Maps the top-level data object of UpdateNotificationSettingsMutation to and from JSON. fromJson
 * walks the object's fields and passes a candidateProfile value to
 * NotificationsSettingsDataAdapter, wrapped by obj() and nullable(), then builds Data from it.
 * toJson writes that single field back.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation

internal object CandidateProfileWrapperAdapter3 : Adapter<UpdateNotificationSettingsMutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingsMutation.Data {
        var candidateProfile: UpdateNotificationSettingsMutation.CandidateProfile? = null

        // selectName gives 0 for candidateProfile, and any other result ends the loop. If the
        // field never appears, candidateProfile stays null and Data is built with null rather than
        // failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = NotificationsSettingsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateNotificationSettingsMutation.Data(
            candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationSettingsMutation.Data
    ) {
        writer.name("candidateProfile")
        NotificationsSettingsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
