/*
 * Takes a title string and draws it as one Text, styled from the h4 entry of LocalTypography with
 * the textGlobalPrimary color from LocalTokens plus a set font weight and alignment. Whether the
 * title changed is folded into the change mask before the skip decision, so a changed title forces
 * a redraw even when the caller gave no hint. The style is rebuilt on each run from values read
 * through composer.consume.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.LocalTypography

internal object NotificationsListEmptyStateLambda1 : Function3<String, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(title: String, composer: Composer, changed: Int) {
        var dirty = changed
        // The caller did not say whether the title changed: ask the composer.
        if ((dirty and 0xe) == 0) {
            // With changed = 0x10, an unchanged title gives dirty 0x12, which passes the skip test
            // if the composer is skipping. A changed title gives 0x14, and 0x14 and 0x5b is 0x10,
            // so the text is drawn again.
            dirty = dirty or if (composer.changed(title)) 0x4 else 0x2
        }
        if ((dirty and 0x5b) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1910961547, dirty, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationsListEmptyStateKt.lambda-1.<anonymous> (NotificationsListEmptyState.kt:57)")
            }
            // Only the title bits of dirty (dirty and 0xe) reach TextKt.c, combined with 0x30. The
            // run of zeros, nulls and false fills its other parameters as they stand.
            TextKt.c(title, PaddingKt.k(SizeKt.h(Modifier, 0f, 0x1, null), b1.h_2.m(16f), 0f, 0x2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).h4.copy(color = composer.consume(LocalTokens).textGlobalPrimary, fontWeight = FontWeight.Companion.e(), textAlign = TextAlign.Companion.a()), composer, dirty and 0xe or 0x30, 0x0, 65532)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
