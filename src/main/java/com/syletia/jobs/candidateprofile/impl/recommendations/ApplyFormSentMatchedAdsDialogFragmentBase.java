package com.syletia.jobs.candidateprofile.impl.recommendations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import t90.a_2;
import x90.f_2;

/**
 * Injection base for ApplyFormSentMatchedAdsDialogFragment. Subclasses must be that type, or the
 * cast in inject fails.
 */
public abstract class ApplyFormSentMatchedAdsDialogFragmentBase extends BottomSheetDialogFragment implements c_2 {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    /**
     * Computed once, on the first call after a context exists, and reused from then on.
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
        // Returns null while detached, unless a Hilt context was found.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels are created through w90.a_2.b, which wraps the default factory.
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking
    public final f_2 componentManager() {
        // The volatile field plus the lock means exactly one manager is created, even when several
        // threads race to get it.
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
     * The flag stops a second injection when both onAttach overloads run.
     */
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ApplyFormSentMatchedAdsDialogFragmentInjector injector = (ApplyFormSentMatchedAdsDialogFragmentInjector) C();
            ApplyFormSentMatchedAdsDialogFragment fragment = (ApplyFormSentMatchedAdsDialogFragment) e_2.a(this);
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
        // A retained fragment reattached to a new activity would keep the wrong wrapper, so the
        // check fails it.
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
