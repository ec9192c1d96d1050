/*
 * Application base that builds its dependency component lazily and injects the application into
 * itself once, during onCreate, before the framework's own onCreate runs.
 */
package app.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import pl.velvolin.application.TablicaApplication;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The component is built inside a supplier, so nothing is constructed until the first call to
     * generatedComponent().
     */
    public final ApplicationComponentManager injectorLazy =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // Runs only on the first generatedComponent() call; the context module wraps
                    // this application.
                    return AppComponent.builder()
                            .contextModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });

    /**
     * Guards injectOnce so repeated calls inject at most once.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return injectorLazy;
    }

    /**
     * Inject this class exactly once.
     */
    public void injectOnce() {
        if (!injectionDone) {
            // The flag is set before inject, so a re-entrant call during injection, or a retry
            // after inject throws, does nothing.
            injectionDone = true;
            ((ApplicationInjector) generatedComponent()).inject((TablicaApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection precedes super.onCreate, so fields are set before control returns to
        // overriding subclasses.
        injectOnce();
        super.onCreate();
    }
}
