/*
 * A bottom-sheet dialog base class that wraps the host context once and then has a lazily built
 * component inject the concrete ApplyOutsideOlxDialogFragment. Both onAttach overloads run the
 * same steps: the super call, initializeComponentContext, then inject, and the injected flag lets
 * only the first inject reach the component. getContext and the layout inflater hand out the
 * wrapped context instead of the raw one. The default ViewModel factory comes from
 * DefaultViewModelFactories.getFragmentFactory, given this fragment and the base factory.
 * componentManager is built on first use under componentLock and reused afterwards.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltApplyOutsideOlxDialogFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    
    /**
     * Built once by initializeComponentContext and returned by getContext. It stays null until an
     * attach or a getContext call reaches initialization.
     */
    public ContextWrapper componentContext;
    
    /**
     * Read from FragmentGetContextFix at the moment the wrapper is built. It defaults to false, so
     * before any initialization getContext returns null whenever the base context is null.
     */
    public boolean disableGetContext;
    
    /**
     * volatile, so the unsynchronized first null check in componentManager sees a fully built
     * manager when another thread has just assigned it.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    public boolean injected = false;
    
    private void initializeComponentContext() {
        // Runs at most once per instance. After the wrapper is set, later calls do nothing, so a
        // different base context from a later attach is never rewrapped.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    @org.jetbrains.annotations.Nullable()
    public Context getContext() {
        // Example: detached with the flag false gives null; detached with the flag true and a
        // wrapper already built gives that wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(@androidx.annotation.NonNull()
    Context context) {
        super.onAttach(context);
        // Both steps guard themselves, so when both onAttach overloads run for one attach, the
        // second pass changes nothing.
        initializeComponentContext();
        inject();
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public LayoutInflater onGetLayoutInflater(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings but uses the context from dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper, so
        // inflated views see that context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    // Lazily creates the component manager once, guarded by componentLock.
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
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
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    
    public void inject() {
        if (!injected) {
            // Set before the component call, so if injection throws, later calls skip it instead
            // of retrying.
            injected = true;
            ((ApplyOutsideOlxDialogInjector) generatedComponent()).inject((ApplyOutsideOlxDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public void onAttach(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext runs, so the check compares against the wrapper
        // left by an earlier attach, if there was one.
        ContextWrapper context = componentContext;
        // A first attach, with a null wrapper, always passes. Otherwise the activity must match
        // what dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity gives for the cached wrapper.
        dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
