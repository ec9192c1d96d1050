package com.syletia.olx.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import t90.a_2;

import x90.f_2;

public abstract class ContactFormFragmentBase extends Fragment implements c_2 {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Runs only once per instance. Later calls keep the first wrapper, which the
     * onAttach(Activity) check compares against.
     */
    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.injected = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {
        return componentManager().C();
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

    /**
     * The name is fully qualified because the imported a_2 is t90.a_2.
     */
    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * so createComponentManager runs at most once.
     */
    public final f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // Set before injecting, so a re-entrant or throwing inject never repeats. The cast fails
        // unless C() returns a ContactFormFragmentInjector.
        injectionDone = true;
        ((ContactFormFragmentInjector) C()).inject((ContactFormFragment) e_2.a(this));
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
        // This holds on first attach, or when f_2.d of the existing wrapper is this activity. A
        // retained instance reattached elsewhere fails it.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves super's inflater unchanged and returns a copy bound to the context
        // from f_2.c.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    public ContactFormFragmentBase() {
    }
}
