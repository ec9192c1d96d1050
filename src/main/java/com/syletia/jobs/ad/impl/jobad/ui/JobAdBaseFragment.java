package com.syletia.jobs.ad.impl.jobad.ui;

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

import x90.f_2;

/**
 * Base fragment with a lazily built component manager and a wrapped context. Injection happens on
 * attach, at most once per instance.
 */
public abstract class JobAdBaseFragment extends Fragment implements c_2 {
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, unless disableGetContext was set when the
        // wrapper was created.
        if (super.getContext() == null && !this.disableGetContext)
            return null;
        initContextAndInjector();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking over the volatile field ensures only one manager is created.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    private void initContextAndInjector() {
        // The wrapper is built once, on the first call after attach, and later calls reuse it.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.disableGetContext = t90.a_2.a(super.getContext());
        }
    }

    public void injectFragment() {
        // The injected flag stops a second onAttach from injecting again.
        if (!this.injected) {
            this.injected = true;
            JobAdFragmentInjector fragmentInjector = (JobAdFragmentInjector) C();
            JobAdFragment baseFragment = (JobAdFragment) e_2.a(this);
            fragmentInjector.injectJobAdFragment(baseFragment);
        }
    }

    @Override
    public void onAttach(Context parent) {
        super.onAttach(parent);
        initContextAndInjector();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when a previous attach wrapped a different activity, because a retained fragment
        // would otherwise keep a stale context.
        d_2.c((wrapper == null || f_2.d(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextAndInjector();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lfallback = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over the wrapped context so inflated views see the same context.
        return lfallback.cloneInContext(f_2.c(lfallback, this));
    }
}
