package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scope.ScopeSource;

public abstract class DispatcherProvider implements Factory {
    /**
     * The value comes from LifecycleScopeProvider.INSTANCE.createLifecycleScope for the given
     * scope source, not from a module companion.
     */
    public static kotlinx.coroutines.g0_2 provideDispatcher(ScopeSource scopeSource) {
        return Preconditions.checkNotNullFromProvides(LifecycleScopeProvider.INSTANCE.createLifecycleScope(scopeSource));
    }
}
