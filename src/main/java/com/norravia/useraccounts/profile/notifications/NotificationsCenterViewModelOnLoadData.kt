/*
 * Fetches the notification definitions, converts them, and publishes either the result or the
 * caught error as a Loaded state.
 */
package com.norravia.useraccounts.profile.notifications

import user.profile.toNotificationDefinition

internal suspend fun NotificationsCenterViewModel.onLoadData() {
    runCatching {
        val definition = notificationsApi.fetchNotificationDefinitions().toNotificationDefinition()
        setLoading(false)
        mutableState.value = NotificationsCenterViewModel.UiState.Loaded(Result.success(definition))
    }.onFailure {
        // Loading is cleared on both paths before the state is published.
        setLoading(false)
        mutableState.value = NotificationsCenterViewModel.UiState.Loaded(Result.failure(it))
    }
}
