/*
 * Shows a NotificationDropdownMenu with both leading boolean arguments true, and passes the three
 * NotificationDropdownMenuLambda1Action objects as its callbacks. The object has no fields, so a
 * single shared instance serves every caller.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import hubenv.HubEnvironment

internal object NotificationDropdownMenuLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1647847778, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationDropdownMenuKt.lambda-1.<anonymous> (NotificationDropdownMenu.kt:50)")
            }
            // Only the second boolean and the callback objects differ from
            // NotificationDropdownMenuLambda2, which passes true then false, so comparing the two
            // isolates that flag.
            NotificationDropdownMenu(true, true, NotificationDropdownMenuLambda1Action1, NotificationDropdownMenuLambda1Action2, NotificationDropdownMenuLambda1Action3, HubEnvironment, null, composer, 224694, 64)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
