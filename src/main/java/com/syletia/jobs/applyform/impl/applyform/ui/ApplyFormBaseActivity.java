/*
 * Supplies the Hilt wiring for ApplyFormActivity. The constructor registers a context listener
 * whose callback injects members through ApplyFormInjector; AndroidX dispatches it during
 * onCreate, before injectOnCreate runs. generatedComponent, inject and injectOnCreate share one
 * lazily created ActivityComponentManager. After super.onCreate, the saved state holder is fetched
 * from that manager and seeded with default view model creation extras when it is invalid, and
 * onDestroy clears it.
 */
package com.syletia.jobs.applyform.impl.applyform.ui;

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

public abstract class ApplyFormBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ApplyFormBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        ApplyFormBaseActivity.this.inject();
                    }
                });
    }

    private void injectOnCreate() {
        // When the application is not a GeneratedComponentManager this block is skipped,
        // savedStateHolder stays null, and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            savedStateHolder = savedStateHandleHolder;
            // Extras are set only when the holder reports itself invalid; a valid holder is left
            // untouched.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Lazily created once, guarded by double-checked locking.
        if (componentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Public and non-final, so a subclass can return a different manager; componentManager calls
     * it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // Members are injected only once, on the first available context.
        if (!injected) {
            // The flag is set before the component call, and the component is reached through
            // componentManager(), which creates the manager on first use.
            injected = true;
            ((ApplyFormInjector) generatedComponent())
                    .inject((ApplyFormActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass's default factory to DefaultViewModelFactories, whose result is the
        // factory the activity's view models are created with.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
