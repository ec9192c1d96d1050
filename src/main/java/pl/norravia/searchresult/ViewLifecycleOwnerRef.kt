/*
 * Bound function reference to the fragment's getViewLifecycleOwner. Callers get a supplier, not
 * the owner, and each invoke reads it again.
 */
package pl.norravia.searchresult

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.FunctionReferenceImpl

/** @noinspection RedundantVisibilityModifier */
private class ViewLifecycleOwnerRef(fragment: SearchResultFragment) :
    FunctionReferenceImpl(0, fragment, SearchResultFragment::class.java, "getViewLifecycleOwner", "getViewLifecycleOwner()Landroidx/lifecycle/LifecycleOwner;", 0),
    () -> LifecycleOwner {
    /** @noinspection RedundantVisibilityModifier */
    override public operator fun invoke(): LifecycleOwner {
                // Reading this while the fragment has no view throws IllegalStateException. So
                // invoke only between view creation and destruction.
                return (this.receiver as SearchResultFragment).viewLifecycleOwner
            }
}
