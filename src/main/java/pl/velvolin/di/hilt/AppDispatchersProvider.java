/*
 * Exposes AppModule's coroutine dispatchers to Dagger; a null from the module throws
 * NullPointerException instead of being injected.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.AppCoroutineDispatchers;

public abstract class AppDispatchersProvider implements Factory {
    public static AppCoroutineDispatchers provideAppDispatchers() {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.dispatchers());
    }
}
