/*
 * Hilt attach-time wiring for a DialogFragment: each onAttach override wraps the host context once
 * and then injects the subclass through ProfileEditFragmentInjector. The component is fetched via
 * generatedComponent. That call builds the FragmentComponentManager lazily under componentLock the
 * first time anything asks for it. getContext returns the stored wrapper, onGetLayoutInflater
 * wraps a fresh one around the default inflater, and the ViewModel factory passes through Hilt's
 * fragment factory.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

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
 * Injection base for OtherSkillEditDialog, built on DialogFragment. Subclasses must be OtherSkillEditDialog, or
 * the cast in inject fails.
 */
public abstract class ProfileEditFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    /**
     * Null until componentManager first runs. volatile lets the unlocked read in componentManager
     * see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Assigned only here, right after the wrapper. When true, getContext keeps returning
            // the wrapper after the base context has become null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // The flag can only be true once a wrapper exists, so this path never reaches
        // ensureContext with neither a base context nor a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to DefaultViewModelFactories.getFragmentFactory, so ViewModels come from the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory. componentManager calls it at most once per instance, under
     * componentLock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injectionDone) {
            // Set before the component is fetched, so the duplicate call from the other onAttach
            // does nothing. A failing injection is not retried.
            injectionDone = true;
            ProfileEditFragmentInjector injector = (ProfileEditFragmentInjector) generatedComponent();
            OtherSkillEditDialog fragment = (OtherSkillEditDialog) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // This runs after super.onAttach, so any attach the superclass routes into
        // onAttach(Activity) has already injected by now.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);

        // Wrap the context of the default inflater with the custom context wrapper
        Context customInflaterContext = FragmentComponentManager.createContextWrapper(defaultInflater, this);

        // Return a new inflater with the customized context
        return defaultInflater.cloneInContext(customInflaterContext);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = contextWrapper;
        // The first attach passes because no wrapper exists yet. Later, the stored wrapper's
        // activity must equal the activity passed in.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
