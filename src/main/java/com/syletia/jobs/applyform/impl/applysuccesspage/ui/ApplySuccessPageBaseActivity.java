/*
 * Supplies the Hilt wiring for the apply success page activity. The constructor registers a
 * listener that injects the activity once its context is available, using a component taken from a
 * lazily built ActivityComponentManager. That listener fires inside super.onCreate, so injection
 * is complete before onCreate sets up the SavedStateHandleHolder. onDestroy then clears that
 * holder.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.ui;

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

public abstract class ApplySuccessPageBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * The field must be volatile for the double-checked locking in componentManager(), so other
     * threads never see a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so the component's injectActivity runs at most once, even if the context
     * listener fires again.
     */
    public boolean injected = false;

    public ApplySuccessPageBaseActivity() {
        setupContextListener();
    }

    // Injects dependencies as soon as a context becomes available.
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ApplySuccessPageBaseActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only applications of type GeneratedComponentManager get a holder, so savedStateHandleHolder stays null
        // otherwise and onDestroy has to check for it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are supplied only when the holder reports itself invalid, and a valid holder
            // is left as it is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a call back into inject() made during injection
            // returns without injecting a second time.
            this.injected = true;
            ((ApplySuccessPageInjector) generatedComponent()).injectActivity((ApplySuccessPageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, which creates the view models
        // Hilt knows about and defers every other view model to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate, so the context listener has already injected the
        // activity when the holder is set up.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read into a local once, so the null check and the clear() call act on the
        // same holder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
