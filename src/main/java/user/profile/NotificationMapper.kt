/*
 * Converts a notification settings response into a NotificationDefinition, turning integer flags
 * into Booleans where only 1 counts as true; the monthly-advice flag may stay null. Null data
 * yields NotificationDefinition's default values.
 */
package user.profile

import com.norravia.useraccounts.profile.data.model.NotificationDefinition
import com.norravia.useraccounts.profile.data.source.notifications.model.NotificationDefinitionResponse

fun NotificationDefinitionResponse.toNotificationDefinition(): NotificationDefinition {
    return data?.let {
        NotificationDefinition(
            isPush = it.isPush.intToBoolean(),
            isStatusChange = it.isStatusChange.intToBoolean(),
            isFavouriteReminder = it.isFavouriteReminder.intToBoolean(),
            isViewsCountWeekly = it.isViewsCountWeekly.intToBoolean(),
            isViewsCountMonthly = it.isViewsCountMonthly.intToBoolean(),
            isAdviceWeekly = it.isAdviceWeekly.intToBoolean(),
            isAdviceMonthly = it.isAdviceMonthly?.intToBoolean(),
            isSuggestedSearches = it.isSuggestedSearches.intToBoolean(),
            isSearchAlerts = it.isSearchAlerts.intToBoolean(),
        )
    } ?: NotificationDefinition()
}

/**
 * Any value other than 1 maps to false, including 0, 2 and negative numbers; for example,
 * 2.intToBoolean() is false.
 */
fun Int.intToBoolean(): Boolean {
    return this == 1
}
