/*
 * Delegates scope and receive calls to the wrapped turbine but takes its coroutine context from
 * the given context.
 */
package app.cash.turbine

import kotlin.coroutines.CoroutineContext

internal class TurbineImpl(
    private val turbine: ReceiveTurbine,
    turbineContext: CoroutineContext,
) : TurbineScope by turbine, Turbine, ReceiveTurbine by turbine {
    private val context = TurbineContext(turbineContext)
    override val coroutineContext get() = context.coroutineContext
}
