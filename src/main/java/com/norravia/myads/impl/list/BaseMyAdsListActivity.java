/*
 * Base activity that wires Hilt injection for the ad list screen, built on ComponentActivityBase.
 * The constructor registers a context-available listener that calls inject, which injects this
 * activity as a MyAdsListActivity through the component of a lazily built
 * ActivityComponentManager. onCreate links the manager's SavedStateHandleHolder to the view-model
 * creation extras, and onDestroy clears it. The default view-model factory is wrapped by Hilt's
 * activity factory.
 */
package com.norravia.myads.impl.list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


public abstract class BaseMyAdsListActivity extends ComponentActivityBase implements GeneratedComponentManagerHolder
{
    public SavedStateHandleHolder componentContext;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the injection call, so repeated context callbacks inject only once and a failed
     * injection is not retried.
     */
    public boolean injected;
    
    public BaseMyAdsListActivity() {
        super();
        // Assigned before the listener is registered. componentManager() synchronizes on this
        // lock, and a null lock would throw NullPointerException.
        this.componentLock = new Object();
        this.injected = false;
        this.setupContextListener();
    }
    
    private void initViewModelComponent() {
        // The component context is only set up when the application implements
        // GeneratedComponentManager; otherwise
        // it stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentContext = this.componentManager().getSavedStateHandleHolder();
            // The activity's default creation extras are supplied only when the holder reports
            // itself invalid.
            if (this.componentContext.isInvalid()) {
                this.componentContext.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // manager, and the recheck inside the lock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    /**
     * Overridable factory for the manager; componentManager() calls it at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    public void inject() {
        // The generated component must implement MyAdsListActivityInjector and this object must be
        // a MyAdsListActivity; otherwise the explicit casts throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((MyAdsListActivityInjector)this.generatedComponent()).inject((MyAdsListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.initViewModelComponent();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not GeneratedComponentManager, so this check is required.
        if (this.componentContext != null) {
            this.componentContext.clear();
        }
    }
    
    private void setupContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                // Injection is triggered from this callback rather than from onCreate; the
                // injected flag keeps later callbacks from injecting again.
                BaseMyAdsListActivity.this.inject();
            }
        });
    }
}
