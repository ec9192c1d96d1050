/*
 * Returns the first of a fragment's neighbours that is an instance of the given type, already cast
 * to that type, or null when none of them is.
 */
package app.fragment.results

import androidx.fragment.app.Fragment

object FragmentListenerFinder {

    // Prefers the target fragment, then the parent fragment, then the hosting activity.
    @JvmStatic
    fun <T> findListener(fragment: Fragment, listenerType: Class<T>): T? {

        // Class.cast accepts null, so when nothing matches the result is null instead of an
        // exception.
        return listenerType.cast(findTargetFragmentListener(fragment, listenerType)
                ?: findParentFragmentListener(fragment, listenerType)
                ?: findActivityListener(fragment, listenerType))
    }

    private fun findTargetFragmentListener(fragment: Fragment, listenerType: Class<*>) =
        castListener(fragment.targetFragment, listenerType)

    private fun findParentFragmentListener(fragment: Fragment, listenerType: Class<*>) =
        castListener(fragment.parentFragment, listenerType)

    @JvmStatic
    fun findActivityListener(fragment: Fragment, listenerType: Class<*>) =
        castListener(fragment.activity, listenerType)

    private fun castListener(sourceListener: Any?, listenerType: Class<*>): Any? {

        // isInstance is false for null, so a missing target, parent or activity is simply passed
        // over.
        return sourceListener.takeIf { listenerType.isInstance(sourceListener) }
    }
}
