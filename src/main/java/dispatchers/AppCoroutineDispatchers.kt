/*
 * Pairs an IO dispatcher with a main dispatcher, passed around as one value.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

data class AppCoroutineDispatchers(
    val io: CoroutineDispatcher,
    val main: CoroutineDispatcher
)
