/*
 * Connects JobOffersActivity to Dagger Hilt injection. A context-available listener registered in
 * the constructor calls inject, which hands the activity to the JobOffersActivityInjector obtained
 * from generatedComponent. The ActivityComponentManager behind generatedComponent is built lazily
 * under double-checked locking, and inject, generatedComponent and initComponentManager all share
 * it. onCreate then fetches the SavedStateHandleHolder and passes it view-model creation extras
 * when it reports invalid, and onDestroy clears it. View models come from the factory that
 * DefaultViewModelFactories builds over the superclass factory.
 */
package com.syletia.jobs.belnevex.offers.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base activity that sets up dependency injection for {@link JobOffersActivity}.
 */
public abstract class Hilt_BaseJobOffersActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Monitor guarding the one-time creation of componentManagerHolder in componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first null check in componentManager sees a fully published
     * holder.
     */
    public volatile ActivityComponentManager componentManagerHolder;
    /**
     * Set to true before the component call, so every later inject call returns at once, even if
     * that first call threw.
     */
    public boolean injected;
    /**
     * Null until onCreate runs initComponentManager; onDestroy clears it only when it was set.
     */
    public SavedStateHandleHolder componentManager;

    /**
     * Registering in the constructor puts the listener in place before any lifecycle callback can
     * make the context available.
     */
    public Hilt_BaseJobOffersActivity() {
        super();
        injected = false;
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BaseJobOffersActivity.this.inject();
            }
        });
    }

    /**
     * Runs only when the application implements GeneratedComponentManager; otherwise componentManager stays null and
     * onDestroy skips its cleanup.
     */
    private void initComponentManager() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentManager = componentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check keeps calls after the first one free of locking. The second check
        // inside the lock stops a thread that was waiting from building a second manager.
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's members only once.
    public void inject() {
        // The cast to JobOffersActivity requires this object to be that subclass; any other
        // subclass throws ClassCastException at that cast.
        if (!injected) {
            injected = true;
            ((JobOffersActivityInjector) generatedComponent())
                    .inject((JobOffersActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
