/*
 * Wires Hilt injection into MyReceivedRatingsActivity. A listener added in the constructor calls
 * inject once a context exists, and inject casts generatedComponent() to
 * MyReceivedRatingsActivityInjector before handing it this activity. componentManager() builds the
 * ActivityComponentManager lazily under componentLock. onCreate fetches the SavedStateHandleHolder
 * and sets its extras when it is invalid, and onDestroy clears it.
 */
package com.norravia.velrafen.ui.received;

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

public abstract class BaseReceivedRatingsActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder component;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseReceivedRatingsActivity() {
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

    private void initializeComponent() {
        // Without a GeneratedComponentManager application, component stays null, which the null
        // check in onDestroy relies on.
        if (getApplication() instanceof GeneratedComponentManager) {
            component = componentManager().getSavedStateHandleHolder();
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
        // componentManager is volatile, so this double-checked lock hands other threads a fully
        // built manager and creates only one per activity.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // injected turns repeat calls into no-ops and is set before the injector runs.
        if (!injected) {
            injected = true;
            ((MyReceivedRatingsActivityInjector) generatedComponent()).inject((MyReceivedRatingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null component means initializeComponent skipped it, so there is nothing to clear.
        if (component != null) {
            component.clear();
        }
    }
}
