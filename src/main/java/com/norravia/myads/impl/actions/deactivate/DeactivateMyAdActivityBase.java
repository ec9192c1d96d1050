/*
 * Gives an AppCompat activity Hilt injection: the constructor registers a listener that injects
 * the concrete DeactivateMyAdActivity once a context is available, through a lazily created
 * ActivityComponentManager whose component is cast to DeactivateMyAdActivityInjector. After
 * onCreate it keeps the manager's SavedStateHandleHolder, refilling its extras when the holder
 * reports invalid, and clears it in onDestroy. ViewModels use Hilt's activity factory around the
 * default one.
 */
package com.norravia.myads.impl.actions.deactivate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class DeactivateMyAdActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Set in onCreate from the component manager and cleared in onDestroy.
     */
    public SavedStateHandleHolder componentHandle;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    /**
     * Set before injection, so the listener injects at most once per instance, even if the
     * injector throws.
     */
    public boolean injected = false;

    @Override // GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Double-checked locking on componentLock with the volatile field gives one manager per
     * activity instance.
     */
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

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((DeactivateMyAdActivityInjector) generatedComponent()).injectDeactivateActivity((DeactivateMyAdActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public DeactivateMyAdActivityBase() {
        // Registered in the constructor so the listener is in place when ComponentActivity
        // dispatches context availability during super.onCreate, which is where injection happens.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                DeactivateMyAdActivityBase.this.injectActivity();
            }
        });
    }

    private void initComponentHandle() {
        // Only a GeneratedComponentManager supplies a component; otherwise componentHandle stays null
        // and onDestroy skips the release.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder activityComponent = componentManager().getSavedStateHandleHolder();
            this.componentHandle = activityComponent;
            // An invalid holder is refilled with this activity's current default ViewModel
            // creation extras.
            if (activityComponent.isInvalid()) {
                this.componentHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // By this point super.onCreate has already run injection through the context listener.
        initComponentHandle();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponent = this.componentHandle;
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
