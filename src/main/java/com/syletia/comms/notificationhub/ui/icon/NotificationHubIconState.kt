/*
 * Holds the notification hub icon's display state, pairing which badge to draw with an optional
 * pending event; both default to showing nothing.
 */
package com.syletia.comms.notificationhub.ui.icon

data class NotificationHubIconState(
    val badge: Badge = Badge.None,
    val event: IconEvent? = null,
) {
    sealed class Badge {
        data class Counter(val count: String) : Badge()
        data object None : Badge()
        data object Onboarding : Badge()
    }

    sealed class IconEvent {
        data object OpenNotificationHub : IconEvent()
        data object ShowOnboardingTooltip : IconEvent()
    }
}
