/*
 * Extension shorthand that wraps the receiver in a SharedFlowDelegate.
 */
package app.flow

import kotlinx.coroutines.flow.SharedFlow

fun <T> SharedFlow<T>.asSharedFlowDelegate() = SharedFlowDelegate(this)
