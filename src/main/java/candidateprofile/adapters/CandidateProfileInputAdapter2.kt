/*
 * Serializes the variables of the notification-settings update mutation as a single input object,
 * and supports writing only.
 */
package candidateprofile.adapters

import candidateprofile.adapter.NotificationSettingsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation

object CandidateProfileInputAdapter2 : Adapter<UpdateNotificationSettingsMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateNotificationSettingsMutation {
        // Parsing is not supported: every call throws, so this adapter must only be used for
        // writing.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationSettingsMutation
    ) {
        writer.name("input")
        // obj() opens and closes the JSON object around the fields NotificationSettingsAdapter
        // writes for value.input.
        NotificationSettingsAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
