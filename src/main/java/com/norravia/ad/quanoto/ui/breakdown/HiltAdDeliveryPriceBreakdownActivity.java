/*
 * An AppCompatActivity base that injects its subclass AdDeliveryPriceBreakdownActivity through
 * Hilt. The constructor registers a context-available listener, and that listener injects once
 * during super.onCreate. onCreate then takes the SavedStateHandleHolder from the component manager
 * and gives it creation extras if needed. onDestroy clears the holder. The component manager is
 * created lazily under a lock and reused.
 */
package com.norravia.ad.quanoto.ui.breakdown;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltAdDeliveryPriceBreakdownActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so the double-checked locking in getComponentManager never sees a partly
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps injectActivity to a single injection even if the context listener fires again.
     */
    public boolean injected = false;
    /**
     * Holds the SavedStateHandleHolder from the component manager, or null when the application is
     * not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder viewModelComponent;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called from the constructor, so the listener is in place before any onCreate runs.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltAdDeliveryPriceBreakdownActivity.this.injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Only a GeneratedComponentManager gets a view-model component. Otherwise viewModelComponent stays
     * null, and onDestroy allows for that.
     */
    public final void initViewModelComponent() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.viewModelComponent = this.getComponentManager().getSavedStateHandleHolder();
            // Sets the default creation extras only when the holder reports itself invalid; a
            // valid holder keeps what it already has.
            if (this.viewModelComponent.isInvalid()) {
                this.viewModelComponent.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    public void injectActivity() {
        if (!this.injected) {
            // Set before injecting, so a repeated callback returns early.
            this.injected = true;
            ((AdDeliveryPriceBreakdownActivity_GeneratedInjector)this.generatedComponent()).injectAdDeliveryPriceBreakdownActivity((AdDeliveryPriceBreakdownActivity)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so Hilt view models get their dependencies from this
        // activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltAdDeliveryPriceBreakdownActivity() {
        this.registerContextListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first because it fires the context listener that injects, so
        // initViewModelComponent runs on an already injected activity.
        super.onCreate(savedInstanceState);
        this.initViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager.
        if (this.viewModelComponent != null) {
            this.viewModelComponent.clear();
        }

    }
}
