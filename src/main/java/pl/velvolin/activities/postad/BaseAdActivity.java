/*
 * Hilt base whose instances get injected as AdPreviewActivity through the generated component,
 * cast to AdPreviewActivityInjector. The constructor registers a context-available listener that
 * triggers the injection. The ActivityComponentManager is built lazily under componentLock and is
 * shared by both paths. onCreate fetches its SavedStateHandleHolder and seeds it with view-model
 * creation extras when invalid, and onDestroy clears that holder.
 */
package pl.velvolin.activities.postad;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;



public abstract class BaseAdActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseAdActivity() {
        super();
        // Registering here means injection runs when ComponentActivity dispatches context
        // availability inside super.onCreate, so fields are set before initComponentManager.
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
        // If the application is not a GeneratedComponentManager, componentManager stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = componentManager().getSavedStateHandleHolder();

            // Extras are seeded only when isInvalid() reports true; a holder that is not invalid
            // is left untouched.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
  public final ActivityComponentManager componentManager() {
        // Volatile read without the lock, then a recheck under componentLock, so only one manager
        // is ever stored.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // The flag is set first, so a second listener callback never injects again; this must be
        // an AdPreviewActivity, or the checked cast at the call throws ClassCastException.
        if (!injected) {
            injected = true;
            ((AdPreviewActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
