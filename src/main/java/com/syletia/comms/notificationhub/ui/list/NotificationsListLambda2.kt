/*
 * Emits a single Spacer from the LocalComponents set read through composer.consume, with a
 * modifier that SizeKt.E derives from Modifier using null, false and 0x3. It has no parameters
 * besides the composer and the change mask, so one shared object serves every caller.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.syletia.comms.notificationhub.ui.common.LocalComponents

internal object NotificationsListLambda2 : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1711421492, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationsListKt.lambda-2.<anonymous> (NotificationsList.kt:205)")
            }
            // Both NotificationsList spacer objects make the same Spacer call with the same
            // trailing 0x6; they differ only in the modifier passed first.
            composer.consume(LocalComponents).Spacer(SizeKt.E(Modifier, null, false, 0x3, null), composer, 0x6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
