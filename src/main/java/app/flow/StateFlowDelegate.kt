/*
 * Exposes a StateFlow through an open wrapper that implements only StateFlow. Collection, the
 * current value and the replay cache are all read from the wrapped flow on each access.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

open class StateFlowDelegate<T>(private val delegate: StateFlow<T>) : StateFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>): Nothing =
            delegate.collect(collector)

    override val value: T
        get() = delegate.value

    override val replayCache: List<T>
        get() = delegate.replayCache

}
