/*
 * Supplies a Hilt component, a component-wrapped context and inflater, a Hilt ViewModel factory
 * and one-time injection for an EditAdSuccessFragment. On attach the context wrapper is built
 * once, then inject() gets the component from the lazily created manager and calls
 * injectEditAdSuccessFragment with this fragment. The wrapper, disableGetContext and injected are
 * written once and never cleared, so later attaches and getContext() calls reuse them.
 */
package pl.velvolin.fragments.postad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class of Fragments that need Hilt injection.
 */
public abstract class HiltEditAdSuccessFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the unlocked first check in componentManager() see a manager published inside
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor used only by componentManager(), so manager creation is serialized per
     * fragment instance.
     */
    public final Object componentLock = new Object();

    public HiltEditAdSuccessFragment() {
    }


    /**
     * Returns the component provided by this fragment's component manager.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Runs inside the lock while the field is null; if it throws, the field stays null and the
     * next componentManager() call tries again.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ContextWrapper componentContext;

    public boolean disableGetContext;

    /**
     * Guarded by the null check, so the wrapper and flag reflect super.getContext() at the first
     * call and stay fixed afterwards.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Runs before initializeComponentContext, so on the first attach componentContext is still
        // null and the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can also call onAttach(Activity) here; the null check and the
        // injected flag make the repeated steps no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null when the host context is gone unless disableGetContext is true, in which
        // case the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in alongside this fragment; the returned factory
        // replaces the default one.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    // Injects the members of the concrete fragment only once.
    public void inject() {
        if (!injected) {
            // Set before the casts, so an exception during injection leaves it true and no later
            // attach retries.
            injected = true;
            // generatedComponent() must implement EditAdSuccessFragmentCallback and the object for this fragment
            // must be an EditAdSuccessFragment, or a ClassCastException is thrown.
            EditAdSuccessFragmentCallback injector = (EditAdSuccessFragmentCallback) generatedComponent();
            injector.injectEditAdSuccessFragment((EditAdSuccessFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
