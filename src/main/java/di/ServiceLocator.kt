package di

import android.content.Context
import dagger.hilt.EntryPoints

/**
 * The app's lookup of an entry point of its component from a context (q90.ServiceLocator in other
 * files): Hilt's EntryPoints on the application's component. Written from its callers
 * (ServiceLocator.get(context.applicationContext, X::class.java)).
 */
object ServiceLocator {
    operator fun <T> get(context: Context, entryPoint: Class<T>): T = EntryPoints.get(context, entryPoint)
}
