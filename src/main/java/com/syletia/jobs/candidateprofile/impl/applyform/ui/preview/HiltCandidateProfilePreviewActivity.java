package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects itself when its context becomes available and manages saved-state
 * handles.
 */
public abstract class HiltCandidateProfilePreviewActivity extends AppCompatActivity implements ca0.c_2 {
    
    public x90.g_2 savedStateHandleHolder;
    
    public volatile x90.a_2 componentManager;
    
    public final Object componentLock = new Object();
    
    public boolean injected = false;
    
    public HiltCandidateProfilePreviewActivity() {
        // The listener is registered in the constructor so that it exists before onCreate. Fields
        // are therefore set before subclass code that follows super.onCreate.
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
        // Runs only when the application is a ca0.b_2; otherwise savedStateHandleHolder stays
        // null. The holder is assigned inside the condition, and c is called only when its b
        // returns true.
        if (getApplication() instanceof ca0.b_2
                && (savedStateHandleHolder = getComponentManager().b()).b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }
    
    @Override
    public final Object C() {
        return getComponentManager().C();
    }
    
    // Lazily creates the component manager once, guarded by componentLock.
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
    
    @org.jetbrains.annotations.NotNull()
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }
    
    public void inject() {
        // Guards against a second injection if the listener fires again.
        if (!injected) {
            injected = true;
            ((CandidateProfilePreviewInjector) C()).inject((CandidateProfilePreviewActivity) ca0.e_2.a(this));
        }
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is when injection has already happened.
        initializeSavedStateHandles();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        x90.g_2 holder = savedStateHandleHolder;
        // Null when initializeSavedStateHandles skipped the holder.
        if (holder != null) {
            holder.a();
        }
    }
}
