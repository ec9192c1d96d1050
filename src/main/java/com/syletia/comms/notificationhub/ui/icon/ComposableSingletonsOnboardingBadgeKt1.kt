package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.runtime.Composable

// Preview content: onboarding badge with default parameters.
internal val onboardingBadgePreview: @Composable () -> Unit = {
    OnboardingBadge()
}
