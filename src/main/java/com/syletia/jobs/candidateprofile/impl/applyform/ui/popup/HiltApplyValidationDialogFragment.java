package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base dialog fragment that injects itself on attach and supplies its own wrapped context and
 * inflater.
 */
public abstract class HiltApplyValidationDialogFragment extends BottomSheetDialogFragment implements ca0.c_2 {
    
    public ContextWrapper componentContext;
    
    public boolean disableGetContext;
    
    public volatile x90.f_2 componentManager;
    
    public final Object componentLock = new Object();
    
    public boolean injected = false;
    
    /**
     * Does its work only once. Later calls keep the first wrapper, so disableGetContext reflects
     * the context present at the first attach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = x90.f_2.b(super.getContext(), this);
            disableGetContext = t90.a_2.a(super.getContext());
        }
    }
    
    @Override
    public final Object C() {
        return getComponentManager().C();
    }
    
    @Override
    @org.jetbrains.annotations.Nullable()
    public Context getContext() {
        // Returns null before attach, as the base class does. If an earlier attach set
        // disableGetContext, it returns the cached wrapper instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(@androidx.annotation.NonNull()
    Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public LayoutInflater onGetLayoutInflater(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings but uses the context from x90.f_2.c, so
        // inflated views see that context.
        return inflater.cloneInContext(x90.f_2.c(inflater, this));
    }
    
    // Lazily creates the component manager once, guarded by componentLock.
    public final x90.f_2 getComponentManager() {
        // volatile lets this first read, done without the lock, see a fully built manager.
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
    public x90.f_2 createComponentManager() {
        return new x90.f_2(this);
    }
    
    public void inject() {
        if (!injected) {
            // Both onAttach overloads call inject. Setting the flag first keeps injection to a
            // single run.
            injected = true;
            ((ApplyValidationDialogInjector) C()).inject((ApplyValidationDialogFragment) ca0.e_2.a(this));
        }
    }
    
    @Override
    public void onAttach(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        // A first attach, with a null wrapper, always passes. Otherwise the activity must match
        // what x90.f_2.d gives for the cached wrapper.
        ca0.d_2.c(context == null || x90.f_2.d(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
