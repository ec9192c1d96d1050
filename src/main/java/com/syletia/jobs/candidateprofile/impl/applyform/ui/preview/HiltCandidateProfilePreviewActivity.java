/*
 * An AppCompatActivity base class that injects the concrete CandidateProfilePreviewActivity from a
 * lazily built activity component and looks after a holder for saved state handles. The
 * constructor registers a context listener whose callback calls inject, and the injected flag
 * keeps injection to a single pass. In onCreate, after the base call, the holder is fetched from
 * the component manager and given the default creation extras if it reports itself invalid.
 * onDestroy clears whatever holder was stored. The default ViewModel factory comes from
 * DefaultViewModelFactories.getActivityFactory, which wraps the base factory.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview;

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

public abstract class HiltCandidateProfilePreviewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    
    /**
     * Assigned only in initializeSavedStateHandles and cleared in onDestroy. It stays null when
     * the application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    
    /**
     * volatile, so the lock-free null check in componentManager never sees a manager that another
     * thread has only partly built.
     */
    public volatile ActivityComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Set before the component call, so a failing injection is not retried by a later inject.
     */
    public boolean injected = false;
    
    public HiltCandidateProfilePreviewActivity() {
        // Registering in the constructor puts the listener in place before any context exists, so
        // injection is tied to the context becoming available rather than to a call in onCreate.
        registerContextListener();
    }
    
    // Injection runs as soon as the activity has a context.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltCandidateProfilePreviewActivity.this.inject();
            }
        });
    }
    
    private void initializeSavedStateHandles() {
        // Runs only when the application is a GeneratedComponentManager; otherwise savedStateHandleHolder stays
        // null. The holder is assigned inside the condition, and setExtras is called only when it is invalid.
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    // Lazily creates the component manager once, guarded by componentLock.
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    @org.jetbrains.annotations.NotNull()
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    public void inject() {
        if (!injected) {
            injected = true;
            ((CandidateProfilePreviewInjector) generatedComponent()).inject((CandidateProfilePreviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the context listener has not already built it, componentManager() creates the
        // component manager here.
        initializeSavedStateHandles();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is copied to a local before the null check. It is cleared even when it was
        // valid and setExtras was skipped.
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
