package com.norravia.myads.impl.list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.ComponentActivityBase;

import x90.g_2;

/**
 * Same single-injection and lazy component pattern as BaseBulkActionsActivity, on top of
 * ComponentActivityBase.
 */
public abstract class BaseMyAdsListActivity extends ComponentActivityBase implements ca0.c_2
{
    public g_2 componentContext;
    public volatile x90.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public BaseMyAdsListActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection happens when the context first becomes
        // available, before onCreate finishes.
        this.setupContextListener();
    }
    
    private void initViewModelComponent() {
        // The component context is only set up when the application implements ca0.b_2; otherwise
        // it stays null.
        if (this.getApplication() instanceof ca0.b_2) {
            this.componentContext = this.getComponentManager().b();
            if (this.componentContext.b()) {
                this.componentContext.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final Object C() {
        return this.getComponentManager().C();
    }
    
    public final x90.a_2 getComponentManager() {
        // Double-checked locking; volatile ensures the manager is published safely.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }
    
    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call does not inject again.
            this.injected = true;
            ((MyAdsListActivityInjector)this.C()).inject((MyAdsListActivity) ca0.e_2.a(this));
        }
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.initViewModelComponent();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not ca0.b_2, so this check is required.
        if (this.componentContext != null) {
            this.componentContext.a();
        }
    }
    
    private void setupContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                BaseMyAdsListActivity.this.inject();
            }
        });
    }
}
