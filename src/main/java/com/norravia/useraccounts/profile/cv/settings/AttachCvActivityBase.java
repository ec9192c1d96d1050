package com.norravia.useraccounts.profile.cv.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.ComponentActivityBase;

/**
 * Sets up injection for the activity: fields are filled when its context first becomes available,
 * before subclass code uses them.
 */
public abstract class AttachCvActivityBase extends ComponentActivityBase implements ca0.c_2 {
    public x90.g_2 componentManager;
    public volatile x90.a_2 generatedComponentManager;
    public final Object componentLock;
    public boolean injected;

    public AttachCvActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener is registered in the constructor so it is in place before the context is
        // attached.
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
        // With any other Application type, no retained component manager is set up, so onDestroy
        // does nothing.
        if (!(getApplication() instanceof ca0.b_2)) {
            return;
        }
        this.componentManager = getComponentManager().b();
        if (!this.componentManager.b()) {
            return;
        }
        // Only a manager whose b() returns true gets the activity's default creation extras.
        this.componentManager.c(getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking on a volatile field makes concurrent callers share a single
        // manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void inject() {
        // The flag keeps repeated context callbacks from injecting twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AttachCvInjector) C()).inject((AttachCvActivity) ca0.e_2.a(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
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
        // Runs only when onCreate stored a manager.
        this.componentManager.a();
    }
}
