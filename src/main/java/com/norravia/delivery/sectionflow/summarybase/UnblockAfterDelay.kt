/*
 * Suspends for 500 milliseconds, then sets the given blocked flag to false through
 * SummaryStateUtils.
 */
package com.norravia.delivery.sectionflow.summarybase

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun unblockAfterDelay(isBlocked: MutableState<Boolean>) {
    delay(500)
    SummaryStateUtils.updateMutableState(isBlocked, false)
}
