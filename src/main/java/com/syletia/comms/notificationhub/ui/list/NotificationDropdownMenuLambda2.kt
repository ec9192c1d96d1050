/*
 * Shows a NotificationDropdownMenu with its first boolean true and its second false, and wires
 * NotificationDropdownMenuLambda2Action1 to Action3 in as callbacks. The composer may skip the
 * whole group when the change mask and its skipping state allow it.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import hubenv.HubEnvironment

internal object NotificationDropdownMenuLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1272501847, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationDropdownMenuKt.lambda-2.<anonymous> (NotificationDropdownMenu.kt:65)")
            }
            // Apart from the false second argument and its own callback objects, this call is
            // identical to the one in NotificationDropdownMenuLambda1, including the integers
            // after composer.
            NotificationDropdownMenu(true, false, NotificationDropdownMenuLambda2Action1, NotificationDropdownMenuLambda2Action2, NotificationDropdownMenuLambda2Action3, HubEnvironment, null, composer, 224694, 64)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
