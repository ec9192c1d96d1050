/*
 * Base activity that injects the concrete EmployerJobOffersActivity through a lazily built
 * ActivityComponentManager. A context-available listener registered in the constructor triggers
 * inject, which runs its injection at most once per instance. componentManager() creates the
 * manager under double-checked locking on a volatile field. onCreate stores the saved-state holder
 * and hands it the default ViewModel creation extras when it reports invalid, and onDestroy clears
 * that holder.
 */
package com.syletia.jobs.employerprofile.joboffers.ui;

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

public abstract class BaseEmployerJobOffersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    /**
     * Guard flag; inject checks and sets it so a repeated context callback does not inject twice.
     */
    public boolean injected = false;

    public BaseEmployerJobOffersActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context it) {
                BaseEmployerJobOffersActivity.this.inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists; the second, under the lock,
        // stops two threads from each creating one, and volatile ensures readers see the finished
        // object.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    private void initViewModelExtras() {
        // Runs only when the application is a GeneratedComponentManager; the assignment inside the
        // condition is what lets onDestroy find and clear the holder later.
        if (getApplication() instanceof GeneratedComponentManager && (this.componentManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable factory; componentManager() calls it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call during injection does not
            // inject again.
            this.injected = true;
            ((EmployerJobOffersActivityInjector) generatedComponent()).injectActivity((EmployerJobOffersActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory so injected ViewModels can be
        // created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentManager;
        // The field stays null when initViewModelExtras skipped its assignment, so the check
        // avoids a NullPointerException.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
