package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.UpdateNotificationSettingsMutation

/**
 * Wraps the required "notifications" settings object of the update result.
 */
internal object NotificationsAdapter :
    b_2<UpdateNotificationSettingsMutation.NotificationsSettings2> {
    private val RESPONSE_NAMES = listOf("notifications")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): UpdateNotificationSettingsMutation.NotificationsSettings2 {
        var notifications: UpdateNotificationSettingsMutation.Notifications? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // The nested object is decoded by NotificationSettingsAdapter without the nullable
                // wrapper, so a null value is not accepted.
                0 -> notifications =
                    d_2.d(NotificationSettingsAdapter, false).a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Absence of the field throws a null-pointer exception instead of producing default
        // settings.
        return UpdateNotificationSettingsMutation.NotificationsSettings2(
            notifications = notifications!!
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: UpdateNotificationSettingsMutation.NotificationsSettings2
    ) {
        writer.F("notifications")
        d_2.d(NotificationSettingsAdapter, false)
            .b(writer, customScalarAdapters, value.notifications)

    }
}
