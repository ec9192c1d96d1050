/*
 * Base activity that creates one ActivityComponentManager on first use and through it injects a
 * UserProfileActivity via UserProfileInjector. The constructor's context-available listener
 * triggers injectActivity, and the injected flag guards it so it injects once. onCreate fetches
 * the SavedStateHandleHolder after the superclass has run, and onDestroy clears it.
 */
package com.norravia.useraccounts.profile.user;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UserProfileBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in componentManager() never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Stays null unless the application is a GeneratedComponentManager, hence the null check in
     * onDestroy.
     */
    public SavedStateHandleHolder lifecycleComponent;

    public UserProfileBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    // Hands the view-model creation extras to the component when the application provides components.
    private void initializeComponent() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            lifecycleComponent = componentManager().getSavedStateHandleHolder();
            // A holder that is not invalid gets no extras but is still disposed in onDestroy.
            if (lifecycleComponent.isInvalid()) {
                lifecycleComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the volatile read returns an existing manager without the lock, and
     * the check under the lock stops a second manager being built.
     */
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Expects the generated component to implement UserProfileInjector and this object to be a
     * UserProfileActivity; otherwise the cast throws.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((UserProfileInjector) generatedComponent()).injectUserProfileActivity(UnsafeCasts.<UserProfileActivity>unsafeCast(this));
        }
    }

    /**
     * Wraps the superclass factory so Hilt view models are built with their dependencies and other
     * view models fall back to it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * initializeComponent runs after super.onCreate so the superclass has finished setup before
     * the view-model creation extras are read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleComponent != null) {
            lifecycleComponent.clear();
        }
    }
}
