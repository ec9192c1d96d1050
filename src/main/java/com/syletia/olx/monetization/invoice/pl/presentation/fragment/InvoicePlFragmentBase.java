package com.syletia.olx.monetization.invoice.pl.presentation.fragment;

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

public abstract class InvoicePlFragmentBase extends Fragment implements c_2 {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Only the first call creates the wrapper and sets injected. Subsequent calls leave both
     * unchanged.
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
        // Because injected is set only with the wrapper, a true value means the stored wrapper is
        // returned after detach.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    /**
     * Fully qualified to avoid the imported t90.a_2.
     */
    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The volatile read makes the unlocked fast path see a complete
     * manager, with one creation per instance.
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
        // Set before inject, so there is no second attempt after an exception. C() must implement
        // InvoicePlFragmentInjector or the cast fails.
        injectionDone = true;
        ((InvoicePlFragmentInjector) C()).inject((InvoiceFragment) e_2.a(this));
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
        // Holds on first attach or when f_2.d of the wrapper is this same activity.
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
    public InvoicePlFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
