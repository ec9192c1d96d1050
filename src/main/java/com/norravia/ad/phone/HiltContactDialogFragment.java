/*
 * Gives a bottom-sheet dialog base, and through it ContactDialogFragment, Hilt injection. On
 * attach it wraps the host context once in a fragment component context and then injects at most
 * once through ContactFragmentInjector. getContext and the layout inflater hand out wrapped
 * contexts, so inflated views and default view models resolve through this fragment's component.
 * The component manager is created lazily under a lock and then reused for the fragment's
 * lifetime.
 */
package com.norravia.ad.phone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltContactDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set the first time initComponentContext runs and reused afterwards; it is null until the
     * first attach or getContext call.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    public boolean disableGetContext;
    /**
     * Declared volatile so the double-checked locking in getComponentManager never sees a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectIfNecessary so that the two onAttach overloads do not inject twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so this returns null when
        // disableGetContext is false and the earlier wrapper when it is true.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component context wrapper, so views it inflates see this
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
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

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context at the moment the wrapper is first made; later calls
            // keep both values unchanged.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public void injectIfNecessary() {
        if (!this.injected) {
            // Set before injecting, so a repeated attach callback returns early instead of
            // injecting again.
            this.injected = true;
            ((ContactFragmentInjector)this.generatedComponent()).injectContactDialogFragment((ContactDialogFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Fails when an earlier attach wrapped a context whose activity differs from this one, as
        // happens when one fragment instance moves between activities.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectIfNecessary();
    }
}
