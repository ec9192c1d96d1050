package com.syletia.olx.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class ContactFormFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Runs only once per instance. Later calls keep the first wrapper, which the
     * onAttach(Activity) check compares against.
     */
    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
public Context getContext() {
        // The injected flag becomes true only after the wrapper exists, so after detach the
        // existing wrapper is still returned.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * so createComponentManager runs at most once.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // Set before injecting, so a re-entrant or throwing inject never repeats. The cast fails
        // unless generatedComponent() returns a ContactFormFragmentInjector.
        injectionDone = true;
        ((ContactFormFragmentInjector) generatedComponent()).inject((ContactFormFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This holds on first attach, or when findActivity of the existing wrapper is this activity. A
        // retained instance reattached elsewhere fails it.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves super's inflater unchanged and returns a copy bound to the context
        // from createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContactFormFragmentBase() {
    }
}
