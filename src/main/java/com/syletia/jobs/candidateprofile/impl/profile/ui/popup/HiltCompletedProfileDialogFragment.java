package com.syletia.jobs.candidateprofile.impl.profile.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Dialog base that wraps its context and fills its fields once, on first attach. Must not be
 * retained across activities.
 */
public abstract class HiltCompletedProfileDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Assigned once and never cleared, so later attaches reuse it.
     */
    public ContextWrapper componentContext;

    // Lazily created in componentManager().
    public volatile FragmentComponentManager componentManager;

    /**
     * Once true, getContext() returns the wrapper even with a null base context.
     */
    public boolean contextValid;

    /**
     * Serialises the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Only the first call with a null wrapper changes any state.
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
        // Null only if no base context exists and none was ever recorded as valid.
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
     * Double-checked locking; volatile makes the built manager visible to other threads.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked so two racing threads build only one manager.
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
        // The flag is set first: a throwing inject is never retried, and the second attach
        // overload does nothing.
        if (!injected) {
            injected = true;
            ((CompletedProfileDialogFragmentInjector) this.generatedComponent())
                    .inject((CompletedProfileDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    /**
     * Initializes the component context and injects on attach.
     */
    @Override
    public void onAttach(Context context) {
        // Precedes ensureComponentContext(), which reads super.getContext().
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
        // Views inflated here see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if an existing wrapper was built for a different activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
