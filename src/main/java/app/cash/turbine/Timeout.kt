package app.cash.turbine

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element describing the timeout for the current [Turbine]
 * */
internal class Timeout(val duration: Long) : CoroutineContext.Element {
    /**
     * The companion is the key, so a context holds one Timeout.
     */
    override val key: CoroutineContext.Key<*> = Timeout

    companion object : CoroutineContext.Key<Timeout>
}
