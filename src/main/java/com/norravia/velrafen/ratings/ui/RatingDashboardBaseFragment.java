package com.norravia.velrafen.ratings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.e_2;

import x90.f_2;

/**
 * Fragment base that wraps its context and injects the fragment on attach.
 */
public abstract class RatingDashboardBaseFragment extends Fragment implements ca0.c_2 {

    public ContextWrapper contextWrapper;

    public boolean contextInjected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public RatingDashboardBaseFragment() {

    }

    private void initContext() {
        // The wrapper is built once, and is kept across later attaches.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            contextInjected = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {

        return getComponentManager().C();
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the context was already injected, matching the
        // platform behaviour for a detached fragment.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {

            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public f_2 createComponentManager() {

        return new f_2(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;

            ((com.norravia.velrafen.ratings.ui.RatingDashboardFragmentInjector) C()).inject((com.norravia.velrafen.ratings.ui.RatingDashboardFragment) e_2.a(this));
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
        // Clones the inflater so inflated views see the wrapped context.
        return _inflater.cloneInContext(f_2.c(_inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity fails this check, since the cached wrapper would
        // point at the old one.
        ca0.d_2.c(this.contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
