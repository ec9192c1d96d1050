/*
 * Base fragment that connects SuggestionsFragment to Hilt. Either onAttach overload builds a
 * context wrapper once and injects the fragment through SuggestionsFragmentInjector, guarded by
 * the injected flag. getContext and the layout inflater both hand out contexts wrapped by
 * FragmentComponentManager. View models come from a factory wrapped around the default one.
 */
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

public abstract class SearchSuggestionBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Set from the Hilt flag check; when true, getContext returns the wrapper even after the
     * fragment has lost its own context.
     */
    public boolean parentContextAllowed;

    private void initContextWrapper() {
        // The null check means the wrapper and the flag are computed only on the first call; later
        // calls reuse them.
        if (contextWrapper == null) {
            contextWrapper =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
            parentContextAllowed = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            // With no attached context and the flag false, null is returned, as a plain detached
            // fragment would return.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Created lazily under componentLock, with a second null check, so only one manager is built
     * even when callers run concurrently.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    public void injectOnce() {
        if (injected) {
            return;
        }
        // Set before injecting so that a second onAttach call does not inject again.
        injected = true;
        ((SuggestionsFragmentInjector) generatedComponent()).injectSuggestionsFragment(
                (SuggestionsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Views inflated for this fragment receive the fragment's wrapped context instead of the
        // plain one.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
    }
    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, it must belong to this same activity; re-attaching to
        // another activity fails with an IllegalStateException from checkState.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }


}
