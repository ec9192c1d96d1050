package com.norravia.myads.impl.bulk.actions.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import x90.g_2;

/**
 * Base activity that injects its dependencies once and lazily creates a single component manager.
 */
public abstract class BaseBulkActionsActivity extends AppCompatActivity implements ca0.c_2
{
    public g_2 componentContext;
    public volatile x90.a_2 componentManager;
    public final Object componentLock;
    /**
     * Guards inject so a second context-available callback does not inject twice.
     */
    public boolean injected;
    
    public BaseBulkActionsActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs before onCreate completes, as soon as a
        // context exists.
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
        // Double-checked locking; the field is volatile so other threads see a fully built
        // manager.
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
            ((BulkActionsActivityInjector)this.C()).inject((BulkActionsActivity) ca0.e_2.a(this));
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
        // Null when initViewModelComponent skipped setup, so this check is required.
        if (this.componentContext != null) {
            this.componentContext.a();
        }
    }
    
    private void setupContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                BaseBulkActionsActivity.this.inject();
            }
        });
    }
}
