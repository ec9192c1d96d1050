package com.norravia.useraccounts.profile.data.model

/** Which notifications the account receives; all off when the server sent nothing. */
data class NotificationDefinition(
    val isPush: Boolean = false,
    val isStatusChange: Boolean = false,
    val isFavouriteReminder: Boolean = false,
    val isViewsCountWeekly: Boolean = false,
    val isViewsCountMonthly: Boolean = false,
    val isAdviceWeekly: Boolean = false,
    val isAdviceMonthly: Boolean? = null,
    val isSuggestedSearches: Boolean = false,
    val isSearchAlerts: Boolean = false,
)
