package com.norravia.searchsuggestion.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that builds its component manager lazily and injects the subclass's fields before
 * any of its own code runs.
 */
public abstract class SearchSuggestionBaseActivity extends AppCompatActivity implements ca0.c_2 {
    public x90.g_2 savedStateHandleHolder;
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SearchSuggestionBaseActivity() {
        // The listener is registered in the constructor so that injection happens as soon as a
        // context is available, before onCreate.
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
        if (getApplication() instanceof ca0.b_2) {
            savedStateHandleHolder =
                    getComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    /**
     * Double-checked locking: the volatile field plus the lock make sure only one manager is ever
     * created, even under concurrent first calls.
     */
    public final x90.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectOnce() {
        // Guards against a second injection, because the context-available callback may fire more
        // than once.
        if (injected) {
            return;
        }
        injected = true;
        ((SearchSuggestionActivityInjector) C()).injectSearchSuggestionActivity(
                (SearchSuggestionActivity) ca0.e_2.a(this));
    }
    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the view model creation extras are already there when
        // they are handed to the holder.
        initSavedStateHandleHolder();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is only set when the application provides components, so it can still be null
        // here.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

}
