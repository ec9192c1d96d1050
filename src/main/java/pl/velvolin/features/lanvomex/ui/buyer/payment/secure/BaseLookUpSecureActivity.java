/*
 * Supplies Dagger Hilt injection for a look-up secure activity built on ToolbarActivity. The
 * constructor registers a listener so that, once a context exists, injectActivity casts the
 * component to LookUpSecureInjector. It then lets the component populate the LookUpSecureActivity
 * subclass a single time. The component comes from an ActivityComponentManager created lazily
 * under componentLock. onCreate keeps the component's SavedStateHandleHolder in injector for
 * onDestroy to clear, and the default view model factory is routed through the component.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseLookUpSecureActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {

    /**
     * Holds the component's SavedStateHandleHolder from onCreate until onDestroy clears it; stays
     * null if setup was skipped.
     */
    public SavedStateHandleHolder injector;

    public volatile ActivityComponentManager componentManager;

    /**
     * Lock used only by componentManager(), so that concurrent first calls create one manager
     * between them.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseLookUpSecureActivity() {
        setupInjectionListener();
    }

    // Injects dependencies as soon as a context is attached.
    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectOnCreate() {
        // Applications that are not a GeneratedComponentManager leave injector null, so nothing is
        // released later.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        injector = componentManager().getSavedStateHandleHolder();
        // When the holder reports itself invalid, it is handed this activity's default view model
        // creation extras.
        if (injector.isInvalid()) {
            injector.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Repeated calls return at once because the flag is set before the component injects.
        if (!injected) {
            injected = true;
            ((LookUpSecureInjector) generatedComponent())
                    .injectLookUpSecure((LookUpSecureActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (injector != null) {
            injector.clear();
        }
    }

}
