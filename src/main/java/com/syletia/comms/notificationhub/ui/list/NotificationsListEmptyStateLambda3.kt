/*
 * Shows NotificationsListEmptyState for a CompatibilitySection that holds both a title and a
 * description, each a TextResource from NotificationHubCoreStrings. The function has no inputs of
 * its own, so the composer can skip it whenever the change mask reports nothing new, keeping the
 * earlier output.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syletia.comms.notificationhub.core.NotificationHubCoreStrings
import hubenv.HubEnvironment

internal object NotificationsListEmptyStateLambda3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-564410901, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationsListEmptyStateKt.lambda-3.<anonymous> (NotificationsListEmptyState.kt:96)")
            }
            // Here the second CompatibilitySection field is the description resource;
            // NotificationsListEmptyStateLambda4 passes null in that position.
            NotificationsListEmptyState(notificationmodel.CompatibilitySection(notificationmodel.UiText.TextResource(resourceId = NotificationHubCoreStrings.notification_hub_empty_state_title), notificationmodel.UiText.TextResource(resourceId = NotificationHubCoreStrings.notification_hub_empty_state_description)), HubEnvironment, null, composer, 56, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
