package com.norravia.myads.impl.actions.deactivate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentApplication;
import components.GeneratedComponent;
import components.UnsafeCasts;

import viewmodel.HiltViewModelFactories;

import managers.ActivityComponent;
import managers.ActivityComponentManager;

/**
 * Injects when a context becomes available and holds an activity component from onCreate until
 * onDestroy.
 */
public abstract class DeactivateMyAdActivityBase extends AppCompatActivity implements GeneratedComponent {
    public ActivityComponent componentHandle;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    @Override // components.GeneratedComponent
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking; the volatile field publishes the manager safely across threads.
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
            // The flag is set first, so repeated context callbacks inject only once.
            this.injected = true;
            ((DeactivateMyAdActivityInjector) generatedComponent()).injectDeactivateActivity((DeactivateMyAdActivity) UnsafeCasts.cast(this));
        }
    }

    public DeactivateMyAdActivityBase() {
        // Registered in the constructor so injection runs as soon as a context exists, ahead of
        // the rest of onCreate.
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
        // Only a ComponentApplication supplies a component; otherwise componentHandle stays null
        // and onDestroy skips the release.
        if (getApplication() instanceof ComponentApplication) {
            ActivityComponent activityComponent = getComponentManager().getActivityComponent();
            this.componentHandle = activityComponent;
            // The handle is kept even when not ready, so onDestroy can still release it.
            if (activityComponent.isReady()) {
                this.componentHandle.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentHandle();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy and only when onCreate stored a handle.
        ActivityComponent activityComponent = this.componentHandle;
        if (activityComponent != null) {
            activityComponent.release();
        }
    }
}
