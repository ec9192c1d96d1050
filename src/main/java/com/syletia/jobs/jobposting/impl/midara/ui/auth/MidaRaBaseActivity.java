/*
 * Base activity that makes a MidaRaActivity injectable through Hilt. Its constructor arranges for
 * inject() to run on the context-available callback, which comes before the rest of onCreate.
 * componentManager() lazily builds one ActivityComponentManager under componentLock. onCreate asks
 * that manager for a SavedStateHandleHolder, and onDestroy clears it. ViewModels are resolved via
 * Hilt's activity factory wrapping the superclass factory.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class MidaRaBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * The SavedStateHandleHolder from the component manager. It is null until onCreate runs with a
     * GeneratedComponentManager Application.
     */
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * One-shot flag. Once true, inject() returns immediately.
     */
    public boolean injected = false;

    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MidaRaBaseActivity.this.inject();
            }
        });
    }

    public MidaRaBaseActivity() {
        setupInjectionListener();
    }

    private void setupComponentManager() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Calling componentManager() here may create the manager if injection has not done so
            // already.
            this.componentManager = componentManager().getSavedStateHandleHolder();
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked lazy creation: without the inner check two threads could each build a
     * manager. Without volatile a reader could see the reference before construction finished.
     */
    public final ActivityComponentManager componentManager() {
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
     * The flag flips before the component call, so re-entry during injection is a no-op. The casts
     * require a MidaRaActivityComponent and a MidaRaActivity subclass.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MidaRaActivityComponent) generatedComponent()).inject((MidaRaActivity) UnsafeCasts.unsafeCast(this));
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
        // The null check covers an activity destroyed without a holder having been assigned.
        if (this.componentManager != null) {
            this.componentManager.clear();
        }
    }
}
