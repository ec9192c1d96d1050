package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import feedback.FeedbackRequestMapper

// Preview content: icon showing a counter badge.
internal val notificationHubIconCounterPreview: @Composable () -> Unit = {
    NotificationHubIcon(
        context = LocalContext.current,
        feedbackRequestMapper = FeedbackRequestMapper,
        state = NotificationHubIconState.Badge.Counter("4"),
        onClick = {},
    )
}
