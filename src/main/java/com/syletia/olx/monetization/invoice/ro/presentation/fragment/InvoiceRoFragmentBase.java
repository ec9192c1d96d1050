package com.syletia.olx.monetization.invoice.ro.presentation.fragment;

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

public abstract class InvoiceRoFragmentBase extends Fragment implements c_2 {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Guarded by the null check, so the wrapper and injected are assigned once per instance.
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
        // Returns null only with no base context and no wrapper yet. After detach, the earlier
        // wrapper is still handed out.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    /**
     * The package prefix is needed because a_2 is imported from t90.
     */
    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking with a volatile field. createComponentManager runs at most once, even
     * under concurrent first calls.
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
        // Flag first, then inject, so a throwing or re-entrant inject is not repeated. C() must
        // implement InvoiceRoFragmentInjector.
        injectionDone = true;
        ((InvoiceRoFragmentInjector) C()).inject((InvoiceFragment) e_2.a(this));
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
        // Passes when no wrapper exists yet or when f_2.d of the wrapper is this activity.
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
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /**
     * Fragment(int) inflates contentLayoutId in its default onCreateView.
     */
    public InvoiceRoFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
