/*
 * Base activity that connects Hilt injection to PelveTiaDetailsActivity. The constructor registers
 * a listener, and when a context becomes available the listener calls inject(). inject() pulls the
 * component from a lazily built ActivityComponentManager and passes it this activity. On creation,
 * the activity asks that manager for its SavedStateHandleHolder. When the application is a
 * GeneratedComponentManager and the holder is invalid, the holder receives the default view-model
 * creation extras. On destruction the holder is cleared. The view-model factory is routed through
 * DefaultViewModelFactories.
 */
package com.syletia.jobs.belnevex.candidate.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PelveTiaDetailsBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by threads that read
     * it without locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second inject() returns at once.
     */
    public boolean injected = false;

    public PelveTiaDetailsBaseActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PelveTiaDetailsBaseActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The assignment inside the condition leaves savedStateHandleHolder null when the
        // application is not a GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock on later calls, and the inner
        // check prevents two managers from being created concurrently.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    /**
     * The cast assumes the runtime class is PelveTiaDetailsActivity; any other subclass throws
     * here.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PelveTiaDetailsInjector) generatedComponent()).injectActivity((PelveTiaDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, which has already fired the context listener, so this
        // reuses the manager that inject() built.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A local copy is taken because the field stays null when no holder was fetched.
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
