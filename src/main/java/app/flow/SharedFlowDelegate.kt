/*
 * Exposes a SharedFlow through an open wrapper that implements only SharedFlow. The wrapper
 * forwards collection and the replay cache to the wrapped flow.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

open class SharedFlowDelegate<T>(private val delegate: SharedFlow<T>) : SharedFlow<T> {

    /**
     * Returns Nothing because collecting a shared flow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing =
            delegate.collect(collector)

    override val replayCache: List<T> get() = delegate.replayCache

}
