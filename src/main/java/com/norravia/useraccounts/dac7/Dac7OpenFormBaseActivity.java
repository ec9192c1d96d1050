/*
 * Wires Hilt injection into Dac7OpenFormActivity. A context listener registered during
 * construction calls inject, which takes the component from a lazily built, lock-guarded
 * ActivityComponentManager and passes the activity to Dac7ActivityInjector once. onCreate links
 * the saved-state holder, onDestroy clears it, and ViewModels come from Hilt's activity factory.
 */
package com.norravia.useraccounts.dac7;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Dac7OpenFormBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set only when the application is a Hilt component holder, so it can stay null; onDestroy
     * checks for that.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentLifecycle;
    /**
     * The field is volatile so the double-checked creation in componentManager publishes a
     * fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Guards creation in componentManager so that concurrent callers build only one manager.
     */
    public final Object componentLock = new Object();
    /**
     * Turns true on the first inject call, so any later call skips injection.
     */
    public boolean injected = false;

    public Dac7OpenFormBaseActivity() {
        // Injection then runs as soon as the context is available, ahead of the rest of onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Dac7OpenFormBaseActivity.this.inject();
            }
        });
    }

    private void injectOnCreate() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.componentLifecycle = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default ViewModel creation extras.
            if (this.componentLifecycle.isInvalid()) {
                this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the locked check stops a
        // waiting thread from building a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call does nothing.
            this.injected = true;
            ((Dac7ActivityInjector) generatedComponent()).inject((Dac7OpenFormActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponent = this.componentLifecycle;
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
