/*
 * Gives SelteVioActivity the same setup as the apply form base activity: a context listener
 * registered in the constructor triggers one-time injection through SelteVioInjector, and AndroidX
 * fires it during onCreate before injectOnCreate runs. generatedComponent, inject and
 * injectOnCreate all go through one lazily created ActivityComponentManager. After super.onCreate,
 * the manager's saved state holder is stored and given default view model creation extras when it
 * is invalid, and onDestroy clears it once the superclass has finished.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui;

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
 * Base activity that sets up the Hilt component and injects members into SelteVioActivity.
 */
public abstract class SelteVioBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Unlike componentManager, this field is neither volatile nor guarded by componentLock; only
     * inject reads and sets it.
     */
    public boolean injected = false;

    public SelteVioBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        SelteVioBaseActivity.this.inject();
                    }
                });
    }

    private void injectOnCreate() {
        // Skipped entirely when the application is not a GeneratedComponentManager, which leaves
        // savedStateHolder null so that onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            savedStateHolder = savedStateHandleHolder;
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
     * componentManager calls this at most once per instance, under componentLock; subclasses may
     * override it because it is public and non-final.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // Members are injected only once, on the first available context.
        if (!injected) {
            injected = true;
            ((SelteVioInjector) generatedComponent())
                    .inject((SelteVioActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // super.onDestroy runs first, then the holder is cleared; if injectOnCreate never assigned
        // the field, it is null and nothing happens.
        SavedStateHandleHolder holder = savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
