/*
 * Injects the rating dashboard fragment through Dagger Hilt from its fragment component. Attaching
 * builds a Hilt context wrapper once and then injects; the injected flag keeps the two onAttach
 * overloads from injecting twice. getContext and the layout inflater both hand out that wrapped
 * context.
 */
package com.norravia.velrafen.ratings.ui;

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

public abstract class RatingDashboardBaseFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created once per instance by initContext and reused afterwards; a later attach must be to
     * the same activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the attaching context. When
     * it is true, getContext keeps returning the wrapper after super.getContext() has gone null.
     */
    public boolean contextInjected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public RatingDashboardBaseFragment() {

    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {

        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // For a detached fragment with contextInjected false, this returns null. With
        // contextInjected true, initContext leaves the existing wrapper in place and that wrapper
        // is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {

            // Double-checked under componentLock with the volatile field, so only one manager is
            // created.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {

        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            // Set first, so the second onAttach overload that reaches here finds it true and does
            // nothing.
            injected = true;

            ((com.norravia.velrafen.ratings.ui.RatingDashboardFragmentInjector) generatedComponent()).inject((com.norravia.velrafen.ratings.ui.RatingDashboardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle b) {
        LayoutInflater _inflater;
        _inflater = super.onGetLayoutInflater(b);
        // Cloning the inflater into a wrapper gives views inflated for this fragment the
        // fragment's Hilt context.
        return _inflater.cloneInContext(FragmentComponentManager.createContextWrapper(_inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper from an earlier attach belongs to a different activity than the one
        // now attaching.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
