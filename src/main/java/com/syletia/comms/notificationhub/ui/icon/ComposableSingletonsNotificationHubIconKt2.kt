package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import feedback.FeedbackRequestMapper

// Preview content: icon with the dot state.
internal val notificationHubIconDotPreview: @Composable () -> Unit = {
    NotificationHubIcon(
        context = LocalContext.current,
        feedbackRequestMapper = FeedbackRequestMapper,
        state = NotificationHubIconState.Badge.Dot,
        onClick = {},
    )
}
