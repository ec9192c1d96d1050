package app.injection;

import android.app.Application;

import ca0.c_2;
import pl.velvolin.application.TablicaApplication;
import x90.d_2;
import x90.e_2;
import y90.a_2;

public abstract class BaseApplication extends Application implements c_2 {

    /**
     * The component is built inside a supplier, so nothing is constructed until the first call to
     * C().
     */
    public final d_2 injectorLazy =
            new d_2(new e_2() {
                @Override
                public Object get() {
                    // The context module holds this application instance, so the component is tied
                    // to this process's Application.
                    return AppComponent.builder()
                            .contextModule(new a_2(BaseApplication.this))
                            .build();
                }
            });

    public boolean injectionDone = false;

    @Override
    public final Object C() {
        // Every request for the injector goes through the same holder, so all callers see the one
        // component it yields.
        return getInjectorLazy().C();
    }

    public final d_2 getInjectorLazy() {
        return injectorLazy;
    }

    /**
     * Inject this class exactly once.
     */
    public void injectOnce() {
        if (!injectionDone) {
            // The flag is set before inject runs, so a re-entrant call during injection returns
            // early instead of injecting twice; the flag is not synchronized.
            injectionDone = true;
            ((ApplicationInjector) C()).inject((TablicaApplication) ca0.e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are set before any base-class
        // startup work that might read them.
        injectOnce();
        super.onCreate();
    }
}
