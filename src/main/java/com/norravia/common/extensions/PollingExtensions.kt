package com.norravia.common.extensions

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Calls [onPoll] at once and then every [pollingInterval] while [shouldKeepPolling] holds, until
 * [timeoutDuration] has passed (written from the CV preview's call); emits after each poll.
 */
fun pollCvState(
    pollingInterval: Duration,
    timeoutDuration: Duration,
    shouldKeepPolling: () -> Boolean,
    onPoll: suspend () -> Unit,
): Flow<Unit> = flow {
    var waited = Duration.ZERO
    while (shouldKeepPolling() && waited <= timeoutDuration) {
        emit(onPoll())
        delay(pollingInterval)
        waited += pollingInterval
    }
}
