package com.norravia.searchsuggestion.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that wraps its context and injects the subclass's fields when it is attached.
 */
public abstract class SearchSuggestionBaseFragment extends Fragment implements ca0.c_2 {

    public ContextWrapper contextWrapper;
    public volatile x90.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean parentContextAllowed;

    private void initContextWrapper() {
        // The wrapper is made once and then reused, so later attaches keep the context they first
        // got.
        if (contextWrapper == null) {
            contextWrapper =
                    x90.f_2.b(super.getContext(), /* fragment = */ this);
            parentContextAllowed = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    @Override
    public Context getContext() {
        // Once the fragment is detached, the wrapper is only handed out if parentContextAllowed
        // was true at creation.
        if (super.getContext() == null) {
            if (!parentContextAllowed) {
                return null;
            }
        }
        initContextWrapper();
        return contextWrapper;
    }
    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
    public final x90.f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public x90.f_2 createComponentManager() {
        return new x90.f_2(this);
    }

    public void injectOnce() {
        if (injected) {
            return;
        }
        injected = true;
        ((SuggestionsFragmentInjector) C()).injectSuggestionsFragment(
                (SuggestionsFragment) ca0.e_2.a(this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the wrapped context, so the views it inflates can see the
        // fragment's components.
        return inflater.cloneInContext(
                x90.f_2.c(inflater, /* fragment = */ this));
    }
    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment may only be attached again to the same activity it first wrapped; another
        // activity fails this check.
        ca0.d_2.c(
                contextWrapper == null
                        || x90.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }


}
