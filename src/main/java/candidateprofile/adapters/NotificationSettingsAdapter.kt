/*
 * Reads and writes the email and push notification frequencies of
 * UpdateNotificationSettingsMutation.Notifications. Both fields go through
 * NotificationFrequencyAdapter wrapped in nullable(), so a JSON null or a missing key yields null
 * instead of an error. toJson always writes both keys back, with null when a value is absent.
 */
package candidateprofile.adapters

import candidateprofile.adapter.NotificationFrequencyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency

internal object NotificationSettingsAdapter : Adapter<UpdateNotificationSettingsMutation.Notifications> {
    val RESPONSE_NAMES = listOf("email", "push")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingsMutation.Notifications {
        var email: CandidateProfileNotificationFrequency? = null
        var push: CandidateProfileNotificationFrequency? = null

        // Index 0 fills email and index 1 fills push, matching the order of RESPONSE_NAMES, and
        // any other result from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = NotificationFrequencyAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> push =
                    NotificationFrequencyAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There are no !! checks here, so an object with neither field gives Notifications(null,
        // null).
        return UpdateNotificationSettingsMutation.Notifications(email, push)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingsMutation.Notifications) {
        writer.name("email")
        NotificationFrequencyAdapter.nullable().toJson(writer, customScalarAdapters, value.email)
        writer.name("push")
        NotificationFrequencyAdapter.nullable().toJson(writer, customScalarAdapters, value.push)
    }
}
