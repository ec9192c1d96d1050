/*
 * Gives a fragment that is built with a content layout id its injection wiring. Attaching wraps
 * the host context, creates a FragmentComponentManager on demand, and injects the fragment as an
 * InvoiceFragment through InvoicePlFragmentInjector. getContext and onGetLayoutInflater return
 * contexts made by FragmentComponentManager, and ViewModels get their default factory from
 * DefaultViewModelFactories. Both onAttach overloads run the same steps in the same order, wrapper
 * first and injection second.
 */
package com.syletia.olx.monetization.invoice.pl.presentation.fragment;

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

public abstract class InvoicePlFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Stays null until an attach, or a getContext call made while a host context exists, builds
     * it. From then on it is fixed for this instance.
     */
    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, at the same moment the wrapper is built. A later change to
            // the flag does not affect this instance.
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
public Context getContext() {
        // With no host context yet and injected false, the result is null. Otherwise the wrapper
        // is built if needed and returned in place of super's context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The first read avoids locking once the manager exists. The second read, under componentLock,
     * keeps two racing threads from each creating one.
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
     * Called only from componentManager(), at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // Set before inject, so there is no second attempt after an exception. generatedComponent() must implement
        // InvoicePlFragmentInjector or the cast fails.
        injectionDone = true;
        ((InvoicePlFragmentInjector) generatedComponent()).inject(UnsafeCasts.<InvoiceFragment>unsafeCast(this));
    }

    @Override
public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextAwareness();
        // The wrapper comes before injection, so injected members that ask for the context get the
        // wrapper.
        injectIfNeeded();
    }

    @Override
public void onAttach(Activity activity) {
        // An activity attach may follow a context attach for the same host. In that case the
        // wrapper already exists and its activity must be this one.
        super.onAttach(activity);
        // Holds on first attach or when FragmentComponentManager.findActivity of the wrapper is this same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        // If the wrapper and injection already happened in onAttach(Context), these two calls
        // return without doing anything.
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone get a context wrapped around this inflater, and super's
        // inflater is left as it was.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * contentLayoutId is passed to Fragment's constructor, whose default onCreateView inflates
     * that layout.
     */
    public InvoicePlFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
