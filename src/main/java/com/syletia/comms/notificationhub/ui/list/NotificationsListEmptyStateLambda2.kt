/*
 * Takes an optional text and, when it is non-null, draws it as one Text styled from the p2
 * typography entry, with the textGlobalPrimary token color and a set alignment. A null text still
 * counts as an input for change tracking, so switching between null and a string reruns the slot,
 * but nothing is emitted for null.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.LocalTypography

internal object NotificationsListEmptyStateLambda2 : Function3<String?, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(text: String?, composer: Composer, changed: Int) {
        var dirty = changed
        // The caller did not say whether the text changed: ask the composer.
        if ((dirty and 0xe) == 0) {
            // If text goes from null to a string, composer.changed reports a change, dirty gains
            // 0x4, and the skip test below cannot match.
            dirty = dirty or if (composer.changed(text)) 0x4 else 0x2
        }
        if ((dirty and 0x5b) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1745613772, dirty, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationsListEmptyStateKt.lambda-2.<anonymous> (NotificationsListEmptyState.kt:76)")
            }
            // With text null the group still runs and the trace pair still fires, but no Text is
            // emitted and the slot stays empty.
            if (text != null) {
                // Unlike the title slot, the modifier here goes through PaddingKt.m with 16f, 24f
                // and 16f values, and dirty and 0xe is forwarded with no extra bits.
                TextKt.c(text, PaddingKt.m(SizeKt.h(Modifier, 0f, 0x1, null), b1.h_2.m(16f), b1.h_2.m(24f), b1.h_2.m(16f), 0f, 0x8, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).p2.copy(color = composer.consume(LocalTokens).textGlobalPrimary, textAlign = TextAlign.Companion.a()), composer, dirty and 0xe, 0x0, 65532)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
