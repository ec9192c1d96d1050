/*
 * Base activity that wires Hilt injection for the bulk actions screen. The constructor registers a
 * context-available listener, and that listener calls inject. inject casts the component of a
 * lazily created ActivityComponentManager to BulkActionsActivityInjector and injects this
 * activity. onCreate links the manager's SavedStateHandleHolder to the view-model creation extras,
 * and onDestroy clears it. The default view-model factory is wrapped by Hilt's activity factory.
 */
package com.norravia.myads.impl.bulk.actions.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


public abstract class BaseBulkActionsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
    public SavedStateHandleHolder componentContext;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the injection call, so repeated context callbacks inject only once and a failed
     * injection is not retried.
     */
    public boolean injected;
    
    public BaseBulkActionsActivity() {
        super();
        // Assigned before the listener is registered. componentManager() synchronizes on this
        // lock, and synchronizing on null would throw NullPointerException.
        this.componentLock = new Object();
        this.injected = false;
        this.setupContextListener();
    }
    
    private void initViewModelComponent() {
        // The component context is only set up when the application implements GeneratedComponentManager; otherwise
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
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock keeps two threads from each creating
        // one.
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
        // The generated component must implement BulkActionsActivityInjector and this object must
        // be a BulkActionsActivity; otherwise the explicit casts throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((BulkActionsActivityInjector)this.generatedComponent()).inject((BulkActionsActivity) UnsafeCasts.unsafeCast(this));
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
        // componentContext stays null when the application is not a GeneratedComponentManager, so
        // clear is skipped in that case.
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
                BaseBulkActionsActivity.this.inject();
            }
        });
    }
}
