/*
 * Draws one fixed NotificationDropdownMenuItem from the details action string, the more-info
 * drawable and NotificationDropdownMenuItemLambda1Action1. It acts as a composable body that takes
 * only a composer and a change mask. When the mask and composer allow, the group is skipped;
 * otherwise the item is emitted between optional trace events.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syletia.comms.notificationhub.NotificationHubDrawables
import com.syletia.comms.notificationhub.NotificationHubStrings
import hubenv.HubEnvironment

internal object NotificationDropdownMenuItemLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            // Skipping keeps what the previous run emitted instead of calling
            // NotificationDropdownMenuItem again.
            composer.skipToGroupEnd()
        } else {
            // Start and end are each guarded by their own check, so they stay paired around the
            // item call.
            if (isTraceInProgress()) {
                traceEventStart(-1243197755, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationDropdownMenuItemKt.lambda-1.<anonymous> (NotificationDropdownMenuItem.kt:56)")
            }
            NotificationDropdownMenuItem(NotificationHubStrings.notification_hub_action_details, NotificationHubDrawables.ic_notification_hub_more_info, NotificationDropdownMenuItemLambda1Action1, HubEnvironment, null, composer, 3456, 16)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
