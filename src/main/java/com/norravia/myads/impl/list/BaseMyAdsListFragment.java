/*
 * Base fragment that wires Hilt injection for the ad list. Its int argument goes to the androidx
 * Fragment layout-id constructor. Both onAttach overloads build a context wrapper once and then
 * inject once through the component of a lazily created FragmentComponentManager. getContext
 * returns that wrapper instead of the host context. The layout inflater is cloned around a wrapper
 * made from the inflater, so inflated views see this fragment's component.
 */
package com.norravia.myads.impl.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class BaseMyAdsListFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix on first initContext. When true, getContext keeps returning
     * the wrapper after the host context becomes null.
     */
    public boolean hiltAttached;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public BaseMyAdsListFragment(final int n) {
        super(n);
        this.componentLock = new Object();
        this.injected = false;
    }
    
    private void initContext() {
        // Runs only while no wrapper exists, so the first attach context is kept for the
        // fragment's lifetime.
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
        // null; if it is true, the wrapper from attach is returned unchanged.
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
            // component must implement MyAdsListFragmentInjector, or the cast throws.
            this.injected = true;
            ((MyAdsListFragmentInjector)this.generatedComponent()).inject((MyAdsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The null check in initContext and the injected flag make repeated attach calls no-ops.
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
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one now passed in; otherwise
        // checkState throws with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
