package com.norravia.homefeed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;

/**
 * Creates its component manager on first use and injects once on attach; getContext returns a
 * context wrapped by the component manager.
 */
public abstract class HomeFeedBaseFragment extends Fragment implements c_2 {
    public volatile x90.f_2 componentManager;

    public final Object componentManagerLock = new Object();
    public boolean disableGetContext;
    public boolean injected = false;

    public ContextWrapper componentContext;

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    /**
     * Wraps the context only once; later calls keep the first wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = x90.f_2.b(super.getContext(), this);
            disableGetContext = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public x90.f_2 createComponentManager() {
        return new x90.f_2(this);
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the manager
     * exists, and the check inside the lock stops two threads from each creating one.
     */
    public final x90.f_2 getComponentManager() {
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
        // Returns null before attach unless the flag from initializeComponentContext allows
        // wrapping anyway.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public void injectIfNeeded() {
        // The flag is set before injection, so a second onAttach overload does not inject again.
        if (!injected) {
            injected = true;
            ((HomeFeedFragmentInjector) C())
                    .injectHomeFeedFragment(
                            (HomeFeedFragment) ca0.e_2.a(this));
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
        // Inflated views receive the component-aware context instead of the plain host context.
        return layoutInflater.cloneInContext(x90.f_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
       final ContextWrapper wrapper = componentContext;
       // Attaching again to a different activity fails, because a wrapper bound to the old
       // activity would be used.
       d_2.c(
            wrapper == null || x90.f_2.d(wrapper) == activity,
           "onAttach called multiple times with different "
               + "Context! Hilt Fragments should not be retained.");
       initializeComponentContext();
       injectIfNeeded();
    }
}
