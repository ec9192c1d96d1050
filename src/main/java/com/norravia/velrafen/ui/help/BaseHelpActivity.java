/*
 * Wires Hilt injection into RatingsHelpActivity. The constructor registers a listener that calls
 * inject once a context exists, and inject casts generatedComponent() to
 * RatingsHelpActivityInjector and hands it this activity. componentManager() lazily builds the
 * ActivityComponentManager through createComponentManager under componentLock. onCreate fetches
 * the SavedStateHandleHolder and sets its extras when it reports invalid, onDestroy clears it, and
 * getDefaultViewModelProviderFactory routes the superclass factory through
 * DefaultViewModelFactories.
 */
package com.norravia.velrafen.ui.help;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHelpActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder component;
    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHelpActivity() {
        // Because the listener is registered in the constructor, it fires from
        // ComponentActivity.onCreate, before initializeComponent runs.
        setupInjectionListener();
    }

    // Members are injected as soon as the activity has a context.
    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The component is created only when the application is a GeneratedComponentManager; otherwise component stays
     * null and onDestroy skips it.
     */
    private void initializeComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            component = componentManager().getSavedStateHandleHolder();
            // Extras are set only when isInvalid() is true; a holder that is valid is left as it
            // is.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked read avoids locking once the manager exists, and the second check inside
        // componentLock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * componentManager calls this only while its field is null, so an override decides which
     * manager all later calls get.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag is set before injecting, so a call made while injection is under way returns at
        // once instead of injecting twice.
        if (!injected) {
            injected = true;
            ((RatingsHelpActivityInjector) generatedComponent()).inject((RatingsHelpActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass factory to
        // DefaultViewModelFactories.getActivityFactory and returns whatever factory that builds.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the injection listener has already fired when the holder
        // is fetched.
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager.
        if (component != null) {
            component.clear();
        }
    }
}
