/*
 * Base activity that gives PromoteAdActivity Hilt injection and manages its
 * SavedStateHandleHolder. The constructor registers a context-available listener that calls
 * injectActivity once. onCreate then fetches the holder if the application is a
 * GeneratedComponentManager, and onDestroy clears whatever holder was stored. The
 * ActivityComponentManager behind generatedComponent is built lazily on first use under
 * componentLock. View models come from Hilt's activity factory layered over the inherited one.
 */
package com.syletia.olx.monetization.presentation.promote;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PromoteActivityHiltBase extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager sees a manager fully built by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    public SavedStateHandleHolder activityComponent = null;
    /**
     * One-shot guard: later context-available callbacks do not inject again.
     */
    public boolean injected = false;

    public PromoteActivityHiltBase() {
        // Registered in the constructor so the listener is in place before the context first
        // becomes available, which is when injectActivity runs.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PromoteActivityHiltBase.this.injectActivity();
            }
        });
    }

    private void initSavedState() {
        // Hands the view model creation extras to the component when it asks for them.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder component = componentManager().getSavedStateHandleHolder();
            this.activityComponent = component;
            // Extras are set only when the holder reports itself invalid; a valid holder is left
            // untouched.
            if (component.isInvalid()) {
                this.activityComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock: if two threads both saw null, only the first to
                // enter creates the manager and the other reuses it.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // The flag is set before the component call, so a re-entrant call returns at once and a
        // failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((PromoteAdActivityComponent) generatedComponent()).injectPromoteAdActivity(UnsafeCasts.<PromoteAdActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null unless the application is a GeneratedComponentManager; in that case there is
        // nothing to clear.
        SavedStateHandleHolder activityComponent = this.activityComponent;
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
