/*
 * Lets subclasses be found in a coroutine context through one shared companion key.
 */
package app.cash.turbine

import kotlin.coroutines.CoroutineContext

internal sealed class TurbineElement : CoroutineContext.Element {
    companion object : CoroutineContext.Key<TurbineElement>
    override val key: CoroutineContext.Key<*> get() = TurbineElement
}
