/*
 * Wraps any Flow so that holders see only the Flow interface, and passes every collect call on to
 * the wrapped flow.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingFlow<T>(private val delegate: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) =
            delegate.collect(collector)

}
