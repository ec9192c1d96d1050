package com.norravia.useraccounts.profile.delete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Sets up injection for the dialog fragment; getContext returns a wrapped context instead of the
 * host's.
 */
public abstract class DeleteAccountFragmentBase extends DialogFragment implements ca0.c_2 {
    public ContextWrapper componentContext;
    public final Object componentLock;
    public volatile x90.f_2 componentManager;
    public boolean injected;
    public boolean wrapperReady;

    public DeleteAccountFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built lazily once; wrapperReady records whether the host context passed the check in
            // a.
            this.componentContext = x90.f_2.b(super.getContext(), this);
            this.wrapperReady = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper, this reports no context instead of building a wrapper
        // around null.
        if (super.getContext() == null && !this.wrapperReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final x90.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public x90.f_2 createComponentManager() {
        return new x90.f_2(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DeleteAccountInjector) C()).injectFragment((DeleteAccountDialogFragment) ca0.e_2.a(this));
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
        // The inflater is cloned so views are inflated with the component-aware context.
        return layoutInflater.cloneInContext(x90.f_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On re-attach, the stored wrapper must wrap this same activity; a different one fails the
        // check with the given message.
        ca0.d_2.c(this.componentContext == null || x90.f_2.d(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
