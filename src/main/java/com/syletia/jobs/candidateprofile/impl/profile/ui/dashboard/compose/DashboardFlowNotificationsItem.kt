/*
 * Wraps DashboardCardNotifications as a lazy list item. The settings are fixed when the item is
 * built, not read from a State on each invoke, so showing other settings takes a new instance.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.DashboardCardNotifications

internal class DashboardFlowNotificationsItem(
    private val settings: NotificationsSettings,
    private val onClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        DashboardCardNotifications(settings, onClick)
    }
}
