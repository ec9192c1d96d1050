/*
 * Wraps a coroutine context so that one object serves as both turbine scope and coroutine scope.
 */
package app.cash.turbine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Internal coroutine context info container for [TurbineScope] and [Turbine].
 */
internal class TurbineContext(private val turbineContext: CoroutineContext) : TurbineScope, CoroutineScope {
    /**
     * Keeps only the turbine element and timeout entries; a missing entry adds an empty context,
     * so the result may be empty.
     */
    val timeoutContext =
        (turbineContext[TurbineElement] ?: EmptyCoroutineContext) + (turbineContext[Timeout] ?: EmptyCoroutineContext)
    override val coroutineContext: CoroutineContext
        get() = turbineContext
}
