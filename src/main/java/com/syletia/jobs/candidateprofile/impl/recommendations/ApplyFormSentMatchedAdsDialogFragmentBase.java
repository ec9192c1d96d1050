/*
 * Hilt wiring for ApplyFormSentMatchedAdsDialogFragment, a bottom sheet dialog: attaching wraps
 * the host context and injects the subclass, and the component behind injection is built on first
 * use. Control runs from onAttach to ensureContext, then inject, generatedComponent,
 * componentManager and createComponentManager. After that, the component is cast to
 * ApplyFormSentMatchedAdsDialogFragmentInjector. getContext, the layout inflater and the ViewModel
 * factory are all built from this fragment through Hilt's helpers. The subclass must be an
 * ApplyFormSentMatchedAdsDialogFragment, or the cast in inject throws.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


public abstract class ApplyFormSentMatchedAdsDialogFragmentBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is first built. True keeps
     * getContext answering with the wrapper after the base context becomes null.
     */
    public boolean hasHiltContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Per instance. Once true, inject does nothing for the rest of this fragment object's life.
     */
    public boolean injectionDone = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is unset. Otherwise the
        // existing wrapper is returned, or one is built from the live base context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels are created through Hilt's fragment factory, which wraps the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                // Rechecked under the lock, so two threads that both saw null at the first check
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        if (!injectionDone) {
            // Flipped before the injector runs, so re-entry or the second onAttach path skips
            // injection.
            injectionDone = true;
            ApplyFormSentMatchedAdsDialogFragmentInjector injector = (ApplyFormSentMatchedAdsDialogFragmentInjector) generatedComponent();
            ApplyFormSentMatchedAdsDialogFragment fragment = (ApplyFormSentMatchedAdsDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overrides end with ensureContext and inject, so whichever runs first does
        // the work.
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Built anew on every call instead of reusing contextWrapper.
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);

        // Wrap the context of the default inflater with the custom context wrapper
        Context customInflaterContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultInflater, this);

        // Return a new inflater with the customized context
        return defaultInflater.cloneInContext(customInflaterContext);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = contextWrapper;
        // The first attach passes with no wrapper. Any later attach must come from the activity
        // the stored wrapper resolves to, or the check fails.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
