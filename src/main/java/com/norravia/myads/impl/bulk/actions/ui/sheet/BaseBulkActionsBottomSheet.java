/*
 * Base bottom-sheet dialog fragment that wires Hilt injection for the bulk actions sheet. Both
 * onAttach overloads build a context wrapper once and then inject once. getContext hands out that
 * wrapper instead of the host context. The layout inflater is cloned around a wrapper built from
 * the inflater, so inflated views see this fragment's component. A lazily created
 * FragmentComponentManager supplies the component, which is cast to
 * BulkActionsBottomSheetInjector.
 */
package com.norravia.myads.impl.bulk.actions.ui.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;



public abstract class BaseBulkActionsBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder
{
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix on first initContext. When true, getContext keeps returning
     * the wrapper even after the host context becomes null.
     */
    public boolean hiltAttached;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public BaseBulkActionsBottomSheet() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }
    
    private void initContext() {
        // Runs only while no wrapper exists, so the first attach context is kept; the check in
        // onAttach(Activity) guards against a different one.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. If hiltAttached is false this returns
        // null; if it is true, initContext does nothing and the wrapper from attach is returned.
        if (super.getContext() == null && !this.hiltAttached) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Both onAttach overloads run initContext and then inject. The null check and the injected
        // flag make repeated calls no-ops.
        this.initContext();
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built from the inflater on every call, separate from the contextWrapper
        // field.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field makes the unlocked read safe, and the recheck
        // inside the lock keeps a second manager from being created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    public void inject() {
        if (!this.injected) {
            // Set before the casts and the injection call, so a failure is not retried. The
            // component must implement BulkActionsBottomSheetInjector, or the cast throws.
            this.injected = true;
            ((BulkActionsBottomSheetInjector)this.generatedComponent()).inject((BulkActionsBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one now passed in. Otherwise
        // checkState throws with the given message, because the kept wrapper would point at the
        // old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
