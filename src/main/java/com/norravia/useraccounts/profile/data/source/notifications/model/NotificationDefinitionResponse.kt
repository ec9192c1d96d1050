/*
 * Decodes the notification settings answer with kotlinx.serialization; when the answer has no data
 * object, data is null.
 */
package com.norravia.useraccounts.profile.data.source.notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account's notification settings, each 1 (on) or 0 (off); monthly advice is not offered everywhere. */
@Serializable
data class NotificationDefinitionResponse(
    val data: Data? = null,
) {
    /**
     * A missing key turns each switch off (0), except advice_monthly, which stays null. That lets
     * a setting the server did not send be told apart from one that is off.
     */
    @Serializable
    data class Data(
        @SerialName("push") val isPush: Int = 0,
        @SerialName("status_change") val isStatusChange: Int = 0,
        @SerialName("favourite_reminder") val isFavouriteReminder: Int = 0,
        @SerialName("views_count_weekly") val isViewsCountWeekly: Int = 0,
        @SerialName("views_count_monthly") val isViewsCountMonthly: Int = 0,
        @SerialName("advice_weekly") val isAdviceWeekly: Int = 0,
        @SerialName("advice_monthly") val isAdviceMonthly: Int? = null,
        @SerialName("suggested_searches") val isSuggestedSearches: Int = 0,
        @SerialName("search_alerts") val isSearchAlerts: Int = 0,
    )
}
