/*
 * Bound property reference to the value of the StateFlow given as receiver, the same as
 * ContentStateValueRef1. Each get reads the current value.
 */
package pl.norravia.searchresult

import kotlin.jvm.internal.PropertyReference0Impl
import kotlinx.coroutines.flow.StateFlow

/** @noinspection RedundantVisibilityModifier */
private class ContentStateValueRef2(contentState: StateFlow<*>) :
    PropertyReference0Impl(contentState, StateFlow::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    /** @noinspection RedundantVisibilityModifier */
    override public fun `get`(): Any? {
                // The receiver is always the flow passed to the constructor, so this cast holds.
                return (this.receiver as StateFlow<*>).value
            }
}
