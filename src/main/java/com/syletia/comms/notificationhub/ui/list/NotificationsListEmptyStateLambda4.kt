/*
 * Shows NotificationsListEmptyState for a CompatibilitySection with only a title TextResource and
 * null as its second field. Each call either skips the group or emits the state inside optional
 * trace events.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syletia.comms.notificationhub.core.NotificationHubCoreStrings
import hubenv.HubEnvironment

internal object NotificationsListEmptyStateLambda4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(802246623, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationsListEmptyStateKt.lambda-4.<anonymous> (NotificationsListEmptyState.kt:110)")
            }
            // Apart from that null, the call matches NotificationsListEmptyStateLambda3, including
            // the 56 and 4 after composer, so the pair covers the section with and without its
            // second text.
            NotificationsListEmptyState(notificationmodel.CompatibilitySection(notificationmodel.UiText.TextResource(resourceId = NotificationHubCoreStrings.notification_hub_empty_state_title), null), HubEnvironment, null, composer, 56, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
