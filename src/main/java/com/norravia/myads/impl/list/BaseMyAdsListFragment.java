package com.norravia.myads.impl.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import x90.f_2;

/**
 * Fragment base taking a layout id; wraps its context and injects once.
 */
public abstract class BaseMyAdsListFragment extends Fragment implements ca0.c_2 {
    public ContextWrapper contextWrapper;
    public boolean hiltAttached;
    public volatile f_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public BaseMyAdsListFragment(final int n) {
        super(n);
        this.componentLock = new Object();
        this.injected = false;
    }
    
    private void initContext() {
        if (this.contextWrapper == null) {
            // Built once; later attaches reuse this wrapper.
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.hiltAttached = t90.a_2.a(super.getContext());
        }
    }
    
    @Override
    public final Object C() {
        return this.getComponentManager().C();
    }
    
    @Override
    public Context getContext() {
        // Before attach this returns null unless hiltAttached is set; otherwise it builds the
        // wrapper.
        if (super.getContext() == null && !this.hiltAttached) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final f_2 getComponentManager() {
        // Double-checked locking around the volatile field creates one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    public f_2 createComponentManager() {
        return new f_2(this);
    }
    
    public void inject() {
        // The flag keeps the two onAttach paths from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((MyAdsListFragmentInjector)this.C()).inject((MyAdsListFragment) ca0.e_2.a(this));
        }
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context so they share the fragment's component.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a retained fragment is reattached to a different activity.
        ca0.d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
