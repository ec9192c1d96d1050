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
public abstract class HiltCandidateProfileSurveyDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once and kept for the fragment's lifetime, even across later attaches.
     */
    public ContextWrapper componentContext;

    // Lazily created in componentManager().
    public volatile FragmentComponentManager componentManager;

    /**
     * When true, getContext() keeps returning the cached wrapper after the base context is gone.
     */
    public boolean contextValid;

    /**
     * Lock for the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Repeated calls leave both fields unchanged.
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
        // Only when both checks fail does the caller get null.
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
     * Double-checked locking; volatile ensures a fully built manager is seen.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock prevents building two managers in a race.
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
        // Marked before injecting, so a failure is not retried and both onAttach overloads inject
        // at most once.
        if (!injected) {
            injected = true;
            ((CandidateProfileSurveyDialogFragmentInjector) this.generatedComponent())
                    .inject((CandidateProfileSurveyDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    /**
     * Initializes the component context and injects on attach.
     */
    @Override
    public void onAttach(Context context) {
        // Runs before ensureComponentContext(), which depends on super.getContext().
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
        // Inflated views receive the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the wrapper was made for another activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
