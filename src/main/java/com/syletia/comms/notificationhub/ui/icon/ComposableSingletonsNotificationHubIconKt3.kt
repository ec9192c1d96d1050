package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.syletia.comms.notificationhub.ui.list.MockLocalizedResources

// Preview content: icon with the onboarding state.
internal val notificationHubIconOnboardingPreview: @Composable () -> Unit = {
    NotificationHubIcon(
        context = LocalContext.current,
        localizedResources = MockLocalizedResources(),
        badge = NotificationHubIconState.Badge.Onboarding,
        onClick = {},
    )
}
