/*
 * Emits a single Spacer taken from the LocalComponents value read through composer.consume, with a
 * modifier built by m_2.a from Modifier and 0.7f. The component set comes from a composition
 * local, so whatever LocalComponents provides at the call site decides which Spacer runs.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.m_2
import com.syletia.comms.notificationhub.ui.common.LocalComponents

internal object NotificationsListLambda1 : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1845062660, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationsListKt.lambda-1.<anonymous> (NotificationsList.kt:170)")
            }
            // Unlike NotificationsListLambda2, the modifier here comes from m_2.a with 0.7f rather
            // than from SizeKt.E.
            composer.consume(LocalComponents).Spacer(m_2.a(Modifier, 0.7f), composer, 0x6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
