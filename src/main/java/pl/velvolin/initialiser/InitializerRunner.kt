/*
 * Calls attachApplication on each injected Initializer, in the set's iteration order, with the
 * same Application.
 */
package pl.velvolin.initialiser

import android.app.Application

class InitializerRunner(
    private val initializers: Set<@JvmSuppressWildcards Initializer>
) {
    fun runAll(application: Application) = initializers.forEach { initializer ->
        initializer.attachApplication(application)
    }
}
