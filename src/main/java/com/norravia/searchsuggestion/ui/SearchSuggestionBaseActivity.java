/*
 * Base activity that connects SearchSuggestionActivity to Hilt. A listener registered in the
 * constructor asks a lazily created ActivityComponentManager for its component and injects the
 * activity once. onCreate then prepares the saved-state holder, which onDestroy clears. The
 * default view model factory is wrapped so that view models can come from the same component.
 */
package com.norravia.searchsuggestion.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SearchSuggestionBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SearchSuggestionBaseActivity() {
        // Registered in the constructor so the listener is in place before the activity gets its
        // context; injection then happens as soon as that context is available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    // Hands the view model creation extras to the holder when the application provides components.
    private void initSavedStateHandleHolder() {
        // When the application is not a Hilt component holder, the holder stays null, which is why
        // onDestroy checks for null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so a holder that already has extras keeps
            // them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectOnce() {
        // The flag stops a second context callback from injecting the fields again.
        if (injected) {
            return;
        }
        injected = true;
        ((SearchSuggestionActivityInjector) generatedComponent()).injectSearchSuggestionActivity(
                (SearchSuggestionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
