/*
 * Converts the NotificationsSettings2 object of UpdateNotificationSettingsMutation, which holds
 * one required field, notifications. The nested object is opened by obj(false) and read by
 * NotificationSettingsAdapter. fromJson keeps reading until selectName stops matching
 * RESPONSE_NAMES, and toJson writes the one field in the same shape.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation

internal object NotificationsAdapter :
    Adapter<UpdateNotificationSettingsMutation.NotificationsSettings2> {
    private val RESPONSE_NAMES = listOf("notifications")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateNotificationSettingsMutation.NotificationsSettings2 {
        // Null until notifications is matched; the !! below then makes a missing field fail with a
        // NullPointerException rather than yield a partial object.
        var notifications: UpdateNotificationSettingsMutation.Notifications? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> notifications =
                    NotificationSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return UpdateNotificationSettingsMutation.NotificationsSettings2(
            notifications = notifications!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationSettingsMutation.NotificationsSettings2
    ) {
        // The adapter has no nullable() wrapper, so value.notifications is always written as an
        // object.
        writer.name("notifications")
        NotificationSettingsAdapter.obj(false)
            .toJson(writer, customScalarAdapters, value.notifications)

    }
}
