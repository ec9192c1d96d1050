/*
 * Extension shorthand that wraps the receiver in a DelegatingFlow.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.asDelegatingFlow() = DelegatingFlow(this)
