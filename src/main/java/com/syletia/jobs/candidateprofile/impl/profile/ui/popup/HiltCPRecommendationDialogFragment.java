package com.syletia.jobs.candidateprofile.impl.profile.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Bottom-sheet base that gives the dialog a component context and fills its fields once, on the
 * first attach. Instances must not be retained across activities.
 */
public abstract class HiltCPRecommendationDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once, in ensureComponentContext(), and never cleared afterwards.
     */
    public ContextWrapper componentContext;

    // Lazily created in componentManager().
    public volatile FragmentComponentManager componentManager;

    /**
     * Once true, getContext() returns the cached wrapper even if the base context later becomes
     * null.
     */
    public boolean contextValid;

    /**
     * Used only while componentManager is still null.
     */
    public final Object componentLock = new Object();

    /**
     * A no-op after the first successful call.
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
        // Null is returned only before any valid context was recorded.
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
     * Double-checked locking; volatile publication lets readers skip the lock after creation.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked inside the lock so only one manager is ever built.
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
        // The flag flips before injecting: a throwing inject is not retried, and the second
        // onAttach overload skips injection.
        if (!injected) {
            injected = true;
            ((CPRecommendationDialogFragmentInjector) this.generatedComponent())
                    .inject((CPRecommendationDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    /**
     * Initializes the component context and injects on attach.
     */
    @Override
    public void onAttach(Context context) {
        // Has to come first because ensureComponentContext() reads super.getContext().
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
        // Inflated views get the wrapped context, not the raw one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when an existing wrapper belongs to a different activity than this one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
