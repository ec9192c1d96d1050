/*
 * Creates a main-thread coroutine scope that is returned at once and cancelled, with every
 * coroutine launched in it, when the retained lifecycle reports it is cleared.
 */
package pl.velvolin.di.hilt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import dagger.hilt.android.lifecycle.RetainedLifecycle

object LifecycleScopeProvider {
    fun createLifecycleScope(lifecycle: RetainedLifecycle): CoroutineScope {
        val scope = MainScope()
        // The scope lives until the lifecycle calls back
        lifecycle.addOnClearedListener { cancelScope(scope) }
        return scope
    }

    private fun cancelScope(scope: CoroutineScope) {
        scope.cancel()
    }
}
