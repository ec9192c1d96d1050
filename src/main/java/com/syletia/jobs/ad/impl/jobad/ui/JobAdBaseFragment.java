/*
 * Sets up Hilt injection for the job ad fragment. On attach it wraps the host context in a Hilt
 * context wrapper and reads the get-context flag. It then injects once by casting the lazily built
 * FragmentComponentManager's component to JobAdFragmentInjector. getContext returns that wrapper
 * instead of the raw context, and onGetLayoutInflater clones the inflater with a wrapper so
 * inflation sees the fragment's component. Both onAttach overloads run the same steps, and the
 * guards make a repeated call harmless.
 */
package com.syletia.jobs.ad.impl.jobad.ui;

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

public abstract class JobAdBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so that componentManager's unlocked first check sees a manager another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before inject runs, so only the first call of injectFragment injects, even though both
     * onAttach overloads call it.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null unless disableGetContext is true. In that case it
        // returns the wrapper left from the earlier attach.
        if (super.getContext() == null && !this.disableGetContext)
            return null;
        initContextAndInjector();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the inner test stops two threads that both saw null from
        // creating two managers.
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContextAndInjector() {
        if (this.contextWrapper == null) {
            // This branch runs once per instance. Nothing clears contextWrapper, so the first
            // attach's wrapper and flag are kept on every later attach.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // getContext reads this flag to choose between null and the old wrapper after the
            // fragment detaches.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            JobAdFragmentInjector fragmentInjector = (JobAdFragmentInjector) generatedComponent();
            JobAdFragment baseFragment = (JobAdFragment) UnsafeCasts.unsafeCast(this);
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
        // A fragment re-attached to a different activity fails this check with
        // IllegalStateException, because the wrapper still resolves to the first activity. The
        // first attach passes because the wrapper is still null.
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextAndInjector();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lfallback = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but swaps in a Hilt wrapper around it, so views
        // inflated for this fragment resolve through its component.
        return lfallback.cloneInContext(FragmentComponentManager.createContextWrapper(lfallback, this));
    }
}
