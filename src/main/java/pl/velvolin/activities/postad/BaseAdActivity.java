package pl.velvolin.activities.postad;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import x90.a_2;
import x90.g_2;

/**
 * Gets its component lazily and injects itself once, as soon as a context is available.
 */
public abstract class BaseAdActivity extends AppCompatActivity implements c_2 {
    public g_2 componentManager;
    public volatile a_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseAdActivity() {
        super();
        // Registered in the constructor, so injection runs during super.onCreate, before subclass
        // code that follows that call.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initComponentManager() {
        // If the application is not a b_2, componentManager stays null and onDestroy skips it.
        if (getApplication() instanceof b_2) {
            componentManager = getComponentManager().b();

            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final a_2 getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the lock lets only one thread create it.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public void injectActivity() {
        if (!injected) {
            // Set before injecting, so a repeated callback cannot inject twice.
            injected = true;
            ((AdPreviewActivityInjector) C()).injectActivity(e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return w90.a_2.a(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when onCreate never ran or the application check failed.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
