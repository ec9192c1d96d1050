/*
 * Gives a dialog fragment Hilt injection: on attach it wraps the host context, then asks the
 * generated component, cast to RemoveAdDialogInjector, to inject the concrete
 * RemoveAdDialogFragment once. A lazily created, lock-guarded component manager serves both
 * generatedComponent and injection. getContext and onGetLayoutInflater return wrapped contexts,
 * and ViewModels use Hilt's fragment factory around the default one.
 */
package com.norravia.myads.impl.actions.remove;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Set before the injector runs, so repeated attaches skip injection and a throwing injector is
     * not retried.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Records the host-context flag checked in ensureContextWrapper; when true, getContext keeps
     * returning the cached wrapper after detach.
     */
    public boolean parentContextValid;

    @Override // GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Created once from the host context at first attach and reused afterward.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context, null is returned unless parentContextValid was set.
        if (super.getContext() == null && !this.parentContextValid) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the volatile field plus componentLock ensure only one manager per
     * instance.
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
     * The cast requires this instance to be a RemoveAdDialogFragment.
     */
    public void injectDialog() {
        if (!this.injected) {
            this.injected = true;
            ((RemoveAdDialogInjector) generatedComponent()).injectRemoveDialog((RemoveAdDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectDialog();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // AndroidX's onAttach(Context) also calls this overload for activity hosts, so both run in
        // one attach; the null check and injected flag make the repeat a no-op. The check fails
        // when a prior wrapper belongs to a different activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDialog();
    }
}
