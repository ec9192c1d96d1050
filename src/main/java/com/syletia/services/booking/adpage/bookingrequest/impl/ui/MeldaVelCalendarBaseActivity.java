/*
 * Sets up Hilt injection for the calendar activity. The constructor registers a context listener
 * that calls injectOnce, which takes the generated component from componentManager and passes this
 * activity to its inject method. componentManager creates the ActivityComponentManager lazily,
 * using double-checked locking on componentLock. onCreate records the manager's
 * SavedStateHandleHolder, and onDestroy clears it. getDefaultViewModelProviderFactory sends view
 * model creation through Hilt's activity factory.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * activityComponent stays null unless the application is a GeneratedComponentManager.
 */
public abstract class MeldaVelCalendarBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder activityComponent;
    /**
     * It is volatile so that a thread reading it as non-null without the lock also sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection; it is read and written only in injectOnce.
     */
    public boolean injected = false;

    public MeldaVelCalendarBaseActivity() {
        // Registered in the constructor so that injectOnce runs once the activity's context is
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MeldaVelCalendarBaseActivity.this.injectOnce();
            }
        });
    }

    private void initComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder component = componentManager().getSavedStateHandleHolder();
            this.activityComponent = component;
            // setExtras is called only when the holder reports isInvalid, and supplies the default
            // view model creation extras.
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
        // The outer check skips the lock once the manager exists, and the inner check keeps two
        // racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per activity, from inside the lock in componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject, so a re-entrant call returns early rather than injecting
        // again.
        this.injected = true;
        ((MeldaVelCalendarActivityInjector) generatedComponent()).inject((MeldaVelCalendarActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as the fallback passed to the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; activityComponent stays null until here.
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponent = this.activityComponent;
        // Null when initComponent skipped setup because the application is not a GeneratedComponentManager.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
