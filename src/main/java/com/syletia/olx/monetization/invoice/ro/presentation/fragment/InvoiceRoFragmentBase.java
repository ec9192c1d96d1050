/*
 * Wraps a layout-backed fragment in injection plumbing. On attach the host context is wrapped, a
 * FragmentComponentManager is made lazily, and InvoiceRoFragmentInjector injects the fragment
 * viewed as an InvoiceFragment. Contexts returned from getContext and onGetLayoutInflater come
 * from FragmentComponentManager, and the default ViewModel factory is routed through
 * DefaultViewModelFactories. Each onAttach overload builds the wrapper before injecting, and the
 * wrapper and injection flags keep any repeat from redoing either step.
 */
package com.syletia.olx.monetization.invoice.ro.presentation.fragment;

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

public abstract class InvoiceRoFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built by the first initializeContextAwareness call and never replaced, so getContext hands
     * back this same object after that.
     */
    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    /**
     * Read without the lock in componentManager(); volatile makes a manager published by one
     * thread fully visible to others.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Starts false and is set once by injectIfNeeded.
     */
    public boolean injectionDone = false;

    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured only alongside the first wrapper. getContext uses it to decide whether it
            // may answer while no host context is present.
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which componentManager() creates on the first call.
        return componentManager().generatedComponent();
    }

    @Override
public Context getContext() {
        // Example: a call before attach finds super.getContext() null and injected false, so it
        // returns null. After onAttach it returns the wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    /**
     * The package prefix is needed as in the other Hilt bases.
     */
    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines super's factory with this fragment through DefaultViewModelFactories to get the
        // factory used for its ViewModels.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * After the manager exists, calls take the fast path without locking. While it is missing, the
     * recheck under componentLock lets only one thread create it.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable creation step; componentManager() invokes it no more than once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // Flag first, then inject, so a throwing or re-entrant inject is not repeated. generatedComponent() must
        // implement InvoiceRoFragmentInjector.
        injectionDone = true;
        ((InvoiceRoFragmentInjector) generatedComponent()).inject(UnsafeCasts.<InvoiceFragment>unsafeCast(this));
    }

    @Override
public void onAttach(Context context) {
        super.onAttach(context);
        // Building the wrapper before injectIfNeeded means getContext returns the wrapper during
        // injection.
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public void onAttach(Activity activity) {
        // A retained fragment moved to another activity would have a wrapper whose activity
        // differs, and the check fails for it.
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when the wrapper's activity is this activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        // These calls do nothing if the same host was already handled through onAttach(Context).
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper is created around the inflater, and cloneInContext returns a separate
        // inflater bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Fragment's constructor keeps contentLayoutId, and its default onCreateView inflates that
     * layout.
     */
    public InvoiceRoFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
