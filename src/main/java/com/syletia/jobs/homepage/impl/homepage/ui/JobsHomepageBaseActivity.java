package com.syletia.jobs.homepage.impl.homepage.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt plumbing for JobsHomepageActivity. A listener registered in the constructor calls inject()
 * as soon as the context is available during onCreate. A lazily created, lock-guarded
 * ActivityComponentManager serves both the injection and the SavedStateHandleHolder set up after
 * super.onCreate. onDestroy releases that holder, and ViewModel creation goes through Hilt's
 * activity factory layered over the default one.
 */
public abstract class JobsHomepageBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder, not the ActivityComponentManager. It is null before
     * onCreate and stays null when the Application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject(). Because it is set before the inject call, repeating the context callback
     * cannot inject twice.
     */
    public boolean injected = false;

    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                JobsHomepageBaseActivity.this.inject();
            }
        });
    }

    public JobsHomepageBaseActivity() {
        setupInjectionListener();
    }

    private void setupComponentManager() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManager = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder gets the default ViewModel creation extras. A valid one is
            // left as it is.
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the same manager on every call. The volatile read avoids locking after the first
     * creation, and the second null check inside the lock keeps creation to one instance.
     */
    public final ActivityComponentManager componentManager() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    /**
     * Public and non-final, so a subclass may return a different ActivityComponentManager, which
     * every later componentManager() call then reuses.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set first, then the component is cast to JobsHomepageActivityComponent
            // and the activity to JobsHomepageActivity. Either cast fails if the types do not
            // match.
            this.injected = true;
            ((JobsHomepageActivityComponent) generatedComponent()).inject((JobsHomepageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips clearing when setupComponentManager never stored a holder.
        if (this.componentManager != null) {
            this.componentManager.clear();
        }
    }
}
