package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication;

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
 * Base class that gives the fragment a component context and fills its fields once, on the first
 * attach. Subclasses must not be retained across attaches to different activities.
 */
public abstract class HiltLastApplicationFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once, in ensureComponentContext(), and never reset, so later attaches reuse the first
     * wrapper.
     */
    public ContextWrapper componentContext;

    // Lazily created in componentManager().
    public volatile FragmentComponentManager componentManager;

    /**
     * Set together with componentContext. Once true, getContext() keeps returning the wrapper even
     * when the base context is null.
     */
    public boolean contextValid;

    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Idempotent: after the first call, neither field changes.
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
        // Returns null only when no base context is present and none was ever marked valid.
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
     * Double-checked locking; the volatile field makes a manager built by one thread visible to
     * others without the lock.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so two racing threads build only one manager.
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
        // The flag is set before injecting, so a failed inject is never retried and a second
        // onAttach overload does not inject twice.
        if (!injected) {
            injected = true;
            ((LastApplicationFragmentInjector) this.generatedComponent())
                    .inject((LastApplicationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    /**
     * Initializes the component context and injects on attach.
     */
    @Override
    public void onAttach(Context context) {
        // Must run before ensureComponentContext(), which reads super.getContext().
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
        // Views inflated through this inflater see the wrapped context rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists and was built for a different activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
