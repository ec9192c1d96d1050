/*
 * Bound property reference to the value of the StateFlow given as receiver. Each get reads the
 * flow's current value instead of a copy taken at construction.
 */
package pl.norravia.searchresult

import kotlin.jvm.internal.PropertyReference0Impl
import kotlinx.coroutines.flow.StateFlow

/** @noinspection RedundantVisibilityModifier */
private class ContentStateValueRef1(contentState: StateFlow<*>) :
    PropertyReference0Impl(contentState, StateFlow::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    /** @noinspection RedundantVisibilityModifier */
    override public fun `get`(): Any? {
                // The receiver is always the flow passed to the constructor, so this cast holds.
                return (this.receiver as StateFlow<*>).value
            }
}
