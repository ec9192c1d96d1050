/*
 * Hilt base activity that wires dependency injection and saved-state support for UserAdsActivity.
 * The constructor registers a context-available listener that calls injectOnce. injectOnce gets
 * the generated component through componentManager(), which creates the ActivityComponentManager
 * lazily under componentLock, and hands the activity to UserAdsInjector.injectActivity. onCreate
 * then takes the SavedStateHandleHolder from that same manager, and onDestroy clears it.
 */
package com.norravia.listing.userads;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class UserAdsActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager never returns a partly built
     * manager to another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true before injectActivity runs, so a repeated callback skips injection; if
     * injectActivity throws, the flag stays true and injection is not retried.
     */
    public boolean injected = false;
    /**
     * Null until onCreate runs with an application implementing GeneratedComponentManager;
     * onDestroy checks for null before clearing.
     */
    public SavedStateHandleHolder savedStateHelper;

    public UserAdsActivityBase() {
        setupContextListener();
    }

    // Dependencies are injected as soon as a context is available
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                UserAdsActivityBase.this.injectOnce();
            }
        });
    }

    private void initSavedStateComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHelper = savedStateHandleHolder;
            // Creation extras are attached only when the holder reports through isInvalid() that it needs
            // them.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Public and non-final, so a subclass can supply its own manager; componentManager() calls it
     * only while the field is still null.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((UserAdsInjector) generatedComponent()).injectActivity((UserAdsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories.getActivityFactory and returns
        // what that builds.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first, so the saved-state holder is set up after the platform's own
        // creation steps.
        super.onCreate(bundle);
        initSavedStateComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHelper;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
