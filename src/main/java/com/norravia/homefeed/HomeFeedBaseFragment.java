/*
 * Base fragment that wires Hilt into the home feed. onAttach builds a context wrapper once, then
 * injects once by casting the generated component to HomeFeedFragmentInjector and passing itself
 * as a HomeFeedFragment. The component manager is created lazily with double-checked locking.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the ViewModel factory is
 * wrapped by DefaultViewModelFactories.
 */
package com.norravia.homefeed;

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

public abstract class HomeFeedBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * This field is volatile so that the unlocked null check in componentManager() sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * This stays false until initializeComponentContext runs, so getContext returns null while the
     * fragment is detached.
     */
    public boolean disableGetContext;
    /**
     * This is set before the injector call, so an injection that throws is not retried.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The wrapper and the flag are created only on the first call that finds componentContext
     * null, and later attaches reuse them.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * This is public and not final, so a subclass can supply another manager. It runs at most once
     * per fragment under the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The second null check inside the lock stops two threads that pass the first check from
        // creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Once the flag is true, the cached wrapper is returned even after super.getContext()
        // becomes null.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((HomeFeedFragmentInjector) generatedComponent())
                    .injectHomeFeedFragment(
                            UnsafeCasts.<HomeFeedFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so that views it inflates get a Hilt-aware
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
       final ContextWrapper wrapper = componentContext;
       // A second attach is accepted only when the activity found in the existing wrapper is the
       // same one. A different activity fails the check with the message below.
       Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
           "onAttach called multiple times with different "
               + "Context! Hilt Fragments should not be retained.");
       initializeComponentContext();
       injectIfNeeded();
    }
}
