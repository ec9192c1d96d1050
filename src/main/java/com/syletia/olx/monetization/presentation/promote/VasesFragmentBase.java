/*
 * Fragment base that gives VasesFragment Hilt injection and a component-aware context. Both
 * onAttach overloads build the wrapped context once and then inject once; componentContext and
 * fragmentInjected guard each step. The onAttach(Activity) path also refuses a second attach to a
 * different activity. getContext and onGetLayoutInflater pass that wrapping to callers and
 * inflated views, and the component manager is created lazily with double-checked locking.
 */
package com.syletia.olx.monetization.presentation.promote;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class VasesFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext keeps returning the wrapper even after super.getContext has become null.
     */
    public boolean contextInitialized;
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object fragmentLock = new Object();
    public boolean fragmentInjected = false;

    public VasesFragmentBase() {
    }

    private void initContext() {
        if (this.componentContext == null) {
            // Wraps the current base context; the null check above means a later attach keeps the
            // first wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach both conditions hold, because contextInitialized defaults to
        // false, so null is returned without building a wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.fragmentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createFragmentComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    public FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        // The flag is set first, so whichever onAttach overload reaches here second does nothing.
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((VasesFragmentInjector) generatedComponent()).injectVasesFragment(UnsafeCasts.<VasesFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater's own context, so views inflated for this
        // fragment get a context tied to it.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // componentContext is null on first attach; once set, it must lead back to the same
        // activity, else checkState fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
