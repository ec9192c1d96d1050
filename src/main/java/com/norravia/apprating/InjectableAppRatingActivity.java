/*
 * Base activity that connects AppRatingActivity to its Hilt component. The constructor registers a
 * listener that injects once the context is available, and componentManager lazily creates the
 * ActivityComponentManager behind generatedComponent. onCreate binds the SavedStateHandleHolder
 * after super.onCreate, and onDestroy clears it. The default view-model factory is the superclass
 * factory wrapped by DefaultViewModelFactories.getActivityFactory.
 */
package com.norravia.apprating;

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

public abstract class InjectableAppRatingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder viewModelComponentManager;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Registering in the constructor ensures the listener exists before the activity's context
     * becomes available, which is when injection runs.
     */
    public InjectableAppRatingActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableAppRatingActivity.this.injectOnce();
            }
        });
    }

    private void initViewModelComponent() {
        // The component is kept whenever the application provides one; extras are only set when it needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.viewModelComponentManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.viewModelComponentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The volatile field lets the unlocked first read see a fully built manager, and the second
     * check under lock keeps two threads from creating two managers.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The injected flag turns later calls into no-ops; it is set before injectActivity runs, so an
     * injection that throws is not attempted again.
     */
    public void injectOnce() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AppRatingActivityInjector) generatedComponent()).injectActivity((AppRatingActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponent = this.viewModelComponentManager;
        // Null when the application is not a GeneratedComponentManager, because the component is then
        // never assigned.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
