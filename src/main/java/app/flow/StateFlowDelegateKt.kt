/*
 * Extension shorthand that wraps the receiver in a StateFlowDelegate.
 */
package app.flow

import kotlinx.coroutines.flow.StateFlow

fun <T> StateFlow<T>.asStateFlowDelegate() = StateFlowDelegate(this)
