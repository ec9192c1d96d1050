/*
 * Base activity that wires an EmployerProfileActivity into Hilt. The constructor registers a
 * context-available listener, so inject() runs once the context exists, which AndroidX dispatches
 * from ComponentActivity.onCreate. The ActivityComponentManager is built lazily under
 * double-checked locking and shared by generatedComponent() and onCreate. onCreate then fetches
 * the SavedStateHandleHolder and gives it creation extras, and onDestroy clears it. ViewModels are
 * created through Hilt's activity factory, which falls back to the superclass factory.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui;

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

public abstract class EmployerProfileBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Despite its name this holds the SavedStateHandleHolder. It stays null unless the Application
     * implements GeneratedComponentManager.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile, so the first unlocked read in componentManager() sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second or re-entrant inject() call does nothing.
     */
    public boolean injected = false;

    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                EmployerProfileBaseActivity.this.inject();
            }
        });
    }

    public EmployerProfileBaseActivity() {
        setupInjectionListener();
    }

    private void setupComponentManager() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManager = componentManager().getSavedStateHandleHolder();
            // Extras are only supplied when the holder reports itself invalid. A holder that is
            // already valid keeps its existing state.
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast to EmployerProfileActivityComponent and the cast to EmployerProfileActivity both
     * throw ClassCastException unless the component and the concrete subclass match.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EmployerProfileActivityComponent) generatedComponent()).inject((EmployerProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponent = this.componentManager;
        // The holder is null when onCreate never set it, for example with a non-Hilt Application,
        // so the check prevents a NullPointerException.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
