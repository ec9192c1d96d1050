package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.k_2;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import t90.a_2;
import x90.f_2;

/**
 * Injection base for ProfileEditFragment, built on k_2. Subclasses must be ProfileEditFragment, or
 * the cast in inject fails.
 */
public abstract class ProfileEditFragmentBase extends k_2 implements c_2 {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    /**
     * Initialised lazily and only once. Both onAttach overloads and getContext can trigger it.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasHiltContext = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {
        return componentManager().C();
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and without a Hilt context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to w90.a_2.b, so ViewModels come from the component.
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking
    public final f_2 componentManager() {
        // Two checks are used: the outer one avoids locking after creation, and the inner one
        // stops two threads from each making a manager.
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

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * The flag is set before injecting, so repeated attach calls inject only once.
     */
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ProfileEditFragmentInjector injector = (ProfileEditFragmentInjector) C();
            ProfileEditFragment fragment = (ProfileEditFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);

        // Wrap the context of the default inflater with the custom context wrapper
        Context customInflaterContext = f_2.c(defaultInflater, this);

        // Return a new inflater with the customized context
        return defaultInflater.cloneInContext(customInflaterContext);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // Rejects reattachment to a different activity than the one the existing wrapper was built
        // for.
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = contextWrapper;
        d_2.c(
                wrappedContext == null
                        || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
