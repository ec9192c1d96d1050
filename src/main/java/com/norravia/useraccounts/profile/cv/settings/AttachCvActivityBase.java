/*
 * Hilt base for the attach-CV activity: it lazily creates one ActivityComponentManager, injects
 * dependencies once when the context becomes available, and ties a SavedStateHandleHolder to the
 * activity's lifecycle. The generated component must implement AttachCvInjector, and the concrete
 * class must be AttachCvActivity. onCreate fetches and prepares the holder, and onDestroy clears
 * it.
 */
package com.norravia.useraccounts.profile.cv.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

public abstract class AttachCvActivityBase extends ComponentActivityBase implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Despite its name, holds the SavedStateHandleHolder; it stays null until injectIfNeeded runs
     * under a Hilt-generated application.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    public final Object componentLock;
    public boolean injected;

    public AttachCvActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so that injection is tied to the first context-available
        // event rather than to a later lifecycle call.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AttachCvActivityBase.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Without a Hilt-generated application there is no component to ask, so the holder stays
        // null and onDestroy skips clearing it.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        this.componentManager = componentManager().getSavedStateHandleHolder();
        if (!this.componentManager.isInvalid()) {
            return;
        }
        // Only a manager whose isInvalid() returns true gets the activity's default creation extras.
        this.componentManager.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field means concurrent first callers create only
        // one manager.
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
        // Set before the component call, so any later call, for example from a second
        // context-available event, returns early without injecting twice.
        this.injected = true;
        ((AttachCvInjector) generatedComponent()).inject((AttachCvActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
