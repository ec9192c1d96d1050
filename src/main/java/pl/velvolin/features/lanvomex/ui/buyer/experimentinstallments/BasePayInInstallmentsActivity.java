/*
 * Wires Dagger Hilt injection into a pay-in-installments activity subclass. The constructor
 * registers a listener that calls injectActivity once a context is attached. That call fetches the
 * component through the lazily built ActivityComponentManager and has it fill the subclass's
 * fields. onCreate then takes the component's SavedStateHandleHolder, which onDestroy clears, and
 * getDefaultViewModelProviderFactory sends view model creation through the same component.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BasePayInInstallmentsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder injector;

    /**
     * Declared volatile so a thread that reads it outside the lock in componentManager() sees a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set before the component is called, so a second context-available event never injects the
     * fields again.
     */
    public boolean injected = false;

    public BasePayInInstallmentsActivity() {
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
        // Applications that are not a GeneratedComponentManager skip component setup. In that case
        // injector stays null and onDestroy releases nothing.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        injector = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given the activity's default view model creation extras, from which
        // a SavedStateHandle can later be built.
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

    /**
     * Not final, so a subclass can supply another manager; componentManager() calls it under
     * componentLock only while none is stored.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((PayInInstallmentsInjector) generatedComponent())
                    .injectPayInInstallments((PayInInstallmentsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, and the wrapper lets view models
        // created for this activity draw on the component.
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
        // This is null when setup was skipped for an application that is not a
        // GeneratedComponentManager.
        if (injector != null) {
            injector.clear();
        }
    }

}
