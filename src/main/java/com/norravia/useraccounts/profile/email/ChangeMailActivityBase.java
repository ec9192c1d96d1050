/*
 * Hilt base for the change-email activity: it creates one ActivityComponentManager on first use,
 * injects dependencies once when the context becomes available, and ties a SavedStateHandleHolder
 * to the activity's lifecycle. The generated component must implement ChangeMailInjector, and the
 * concrete class must be ChangeMailActivity. onCreate obtains the holder and gives it creation
 * extras if it is invalid, and onDestroy clears it.
 */
package com.norravia.useraccounts.profile.email;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class ChangeMailActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder despite its name; it is null until onCreate runs under a
     * Hilt-generated application.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    public final Object componentLock;
    public boolean injected;

    public ChangeMailActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // On AppCompatActivity, the listener runs inside super.onCreate, so injection has finished
        // before the rest of onCreate executes.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ChangeMailActivityBase.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Returning here leaves the holder null when the application is not Hilt-generated, which
        // is why onDestroy checks for null.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        this.componentManager = componentManager().getSavedStateHandleHolder();
        // Only a holder reporting itself invalid receives the default creation extras; a valid one
        // is left as it is.
        if (!this.componentManager.isInvalid()) {
            return;
        }
        this.componentManager.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field ensures a single manager even if the first
        // calls race.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Flagged before the injector call, so repeated calls return early and inject only once.
        this.injected = true;
        ((ChangeMailInjector) generatedComponent()).injectActivity((ChangeMailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.componentManager == null) {
            return;
        }
        this.componentManager.clear();
    }
}
