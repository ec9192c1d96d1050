/*
 * Gives DeleteProfileDialogFragment, a bottom sheet dialog, its Hilt setup: on attach it wraps the
 * host context once and injects the subclass from a component created lazily per instance. inject
 * reaches the component through generatedComponent and componentManager, then casts it to
 * DeleteProfileDialogFragmentInjector. It hands that injector this fragment, cast to
 * DeleteProfileDialogFragment. The wrapped context is returned from getContext, a fresh wrapper
 * backs the layout inflater, and ViewModels come through Hilt's fragment factory. All of this
 * state lives in instance fields, so each dialog instance has its own component manager and
 * injection flag.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class DeleteProfileDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    /**
     * volatile, so a thread that reads a non-null value at the unlocked check also sees the fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used only by componentManager. Being final, it is the same lock object for every caller.
     */
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with building the wrapper. A true value keeps getContext
            // returning the wrapper once super.getContext() is null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null base context with the flag unset gives null. The flag is only true after a
        // wrapper exists, so ensureContext never has to build one from a null context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories.getFragmentFactory, so ViewModels are created through the
        // component.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injectionDone) {
            // Set first: the second onAttach path, or any re-entry, finds it true and skips
            // injection.
            injectionDone = true;
            DeleteProfileDialogFragmentInjector injector = (DeleteProfileDialogFragmentInjector) generatedComponent();
            DeleteProfileDialogFragment fragment = (DeleteProfileDialogFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // If onAttach(Context) reaches onAttach(Activity) through the superclass, both paths
        // repeat these calls; the guards make the repeat harmless.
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
        // Checks that a re-attach targets the activity found from the stored wrapper. The first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
