/*
 * Hilt base for the delete-account dialog fragment: it wraps the host context in a Hilt context
 * wrapper, injects dependencies on attach, and routes view models and layout inflation through
 * Hilt. The component manager is created lazily and only once, and the generated component must
 * implement DeleteAccountInjector. Both onAttach overloads build the wrapper and inject, and the
 * injected flag makes only the first of them inject.
 */
package com.norravia.useraccounts.profile.delete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class DeleteAccountFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public final Object componentLock;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injected;
    public boolean wrapperReady;

    public DeleteAccountFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built lazily once; wrapperReady records whether the host context passed the check in
            // isFragmentGetContextFixDisabled.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When there is no host context and wrapperReady is false, null is returned and no wrapper
        // is built; otherwise the wrapper is built if needed and returned in place of the raw host
        // context.
        if (super.getContext() == null && !this.wrapperReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field lets concurrent first callers share one
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the component is asked, so whichever onAttach overload runs second returns
        // early instead of injecting again.
        this.injected = true;
        ((DeleteAccountInjector) generatedComponent()).injectFragment((DeleteAccountDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt wrapper context, so views inflated by this fragment see
        // that wrapper rather than the plain host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity,
        // because ensureComponentContext never rebuilds the wrapper once it is set.
        dagger.hilt.internal.Preconditions.checkState(this.componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
