/*
 * Hilt injection base for ProfileFragment: it wraps the host context once, builds the fragment's
 * component on demand and fills the subclass's fields when the fragment attaches. Either onAttach
 * override runs ensureContext and then inject. inject asks generatedComponent for the component,
 * which goes through componentManager, and casts the result to ProfileFragmentInjector. getContext
 * and onGetLayoutInflater hand out contexts wrapped around this fragment, and the ViewModel
 * factory is wrapped by Hilt's fragment factory. The concrete subclass must be a ProfileFragment,
 * since inject casts this to that type.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile;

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

public abstract class HiltProfileFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Set only inside ensureContext, right after contextWrapper, from the FragmentGetContextFix
     * flag. When true, getContext keeps returning the stored wrapper even after super.getContext()
     * has become null.
     */
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    private void ensureContext() {
        // The wrapper is built once per instance and never cleared, so a later attach reuses it.
        // That reuse is why onAttach(Activity) checks that it still belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attach hasHiltContext is false, so a null base context yields null.
        // hasHiltContext is only true once contextWrapper exists, so the fall-through below never
        // builds a wrapper from a null context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    // createComponentManager is public and non-final, so a subclass can supply its
                    // own manager. Under the lock it still runs at most once per instance.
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
            // The flag is set before injecting, so a repeated call from either onAttach override
            // does nothing. An injection that throws is not retried.
            injectionDone = true;
            ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // If the superclass passes onAttach(Context) on to onAttach(Activity), both overrides run
        // these two steps. The null check in ensureContext and the injectionDone flag make the
        // second run a no-op.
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
        // On the first attach contextWrapper is still null and the check passes. On a later
        // attach, the activity found from the stored wrapper must be this exact activity instance,
        // or checkState fails with the message below.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
