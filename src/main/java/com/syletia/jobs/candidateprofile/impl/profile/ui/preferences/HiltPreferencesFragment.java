package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class that wraps the fragment's context and fills its fields once, on the first attach.
 * Must not be retained across activities.
 */
public abstract class HiltPreferencesFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once and kept; later attaches reuse it.
     */
    public ContextWrapper componentContext;

    // Lazily created in componentManager().
    public volatile FragmentComponentManager componentManager;

    /**
     * Once true, getContext() returns the wrapper even after the base context is null.
     */
    public boolean contextValid;

    /**
     * Only used for the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * No effect after the first call.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this
                .componentManager()
                .generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only before a valid context was ever recorded.
        if (super.getContext() == null && !contextValid) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * {@inheritDoc}
     *
     * This is the default Hilt Fragment view model factory provider.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking; volatile publishes the manager safely.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock keeps the manager a single instance.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. This method can be overridden by subclasses in order to
     * create the component manager differently.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Custom method for injecting into this Fragment. This is done to enforce an order of
    // operations where we first call super.onAttach(Context) and then inject.
    public void injectIfNeeded() {
        // Set before injecting: an inject failure is not retried, and a second attach overload is
        // a no-op.
        if (!injected) {
            injected = true;
            ((PreferencesFragmentInjector) this.generatedComponent())
                    .inject((PreferencesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    /**
     * Initializes the component context and injects on attach.
     */
    @Override
    public void onAttach(Context context) {
        // Must precede ensureComponentContext(), which reads super.getContext().
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Clones the base inflater into the component context.
     *
     * @param savedInstanceState if the fragment is being re-created from
     * a previous saved state, this is the state.
     * @return cloned base inflater in Hilt context
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the wrapper belongs to another activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
