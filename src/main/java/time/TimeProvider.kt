package time

import javax.inject.Inject

/**
 * The current time, in epoch milliseconds of the device's clock; injected so that time-dependent
 * rules (token refresh, expiries, date labels) can be given a fixed time.
 */
open class TimeProvider @Inject constructor() {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Long = currentTimeMillis()

    fun currentTime(): Long = currentTimeMillis()
}
