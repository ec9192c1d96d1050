/*
 * Sets up Hilt injection for the property location map activity. The constructor registers a
 * context-available listener that injects once through the generated component, whose manager is
 * built lazily on first use. onCreate then fetches the SavedStateHandleHolder and onDestroy clears
 * it. AndroidX dispatches context-available listeners inside onCreate before the activity is
 * created, so fields are injected before injectFromApplication runs.
 */
package com.norravia.services.posting.impl.propertylocation.ui.locationmap;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocationMapBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder, not a component; it stays null until onCreate finds a
     * GeneratedComponentManager application.
     */
    public SavedStateHandleHolder activityComponent;
    /**
     * volatile lets the unlocked first read in componentManager see a fully built manager, not
     * a partly constructed one.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock used only by the double-checked creation in componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity so the injector is called at most once per activity instance.
     */
    public boolean injected = false;

    public LocationMapBaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectFromApplication() {
        // Only a GeneratedComponentManager gets an activity component. Otherwise activityComponent
        // stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            activityComponent = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no extras yet, so the default ViewModel creation extras are
            // handed to it before use.
            if (activityComponent.isInvalid()) {
                activityComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager, guarded by double-checked locking.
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
     * Factory hook for the manager; a subclass may override it to supply a different one.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before the injector runs. The cast assumes this instance is a
            // PropertyLocationMapActivity and that the generated component implements
            // PropertyLocationMapInjector.
            injected = true;
            ((PropertyLocationMapInjector) generatedComponent()).injectPropertyLocationMapActivity(
                (PropertyLocationMapActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so injected ViewModels can be
        // created here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectFromApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager, so clear is skipped then.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
