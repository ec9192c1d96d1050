/*
 * Gives a layout-backed fragment a lazily built Hilt component, a component-wrapped context and
 * inflater, a Hilt ViewModel factory and one-time injection as a PostAdSuccessFragment. onAttach
 * creates the wrapper once and calls inject(), which casts generatedComponent() to
 * PostAdSuccessFragmentInjector and passes this fragment. componentManager() makes the manager
 * under componentLock on first use. None of componentContext, disableGetContext or injected is
 * reset, so a repeated attach reuses them.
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
public abstract class HiltPostAdSuccessFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * volatile so threads skipping the lock still see the manager once it is written.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Forwards the layout id to Fragment(int), which inflates it as the view by default.
     */
    public HiltPostAdSuccessFragment(int contentLayoutId) {
        super(contentLayoutId);
    }


    /**
     * Returns the component provided by this fragment's component manager.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Runs under the lock only while no manager exists; if it throws, a later call retries.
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
     * Body runs only while componentContext is null, fixing both values at the first call.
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
        // componentContext is read before initialization, so the first attach passes; later
        // attaches must use the activity found from that wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Both overloads may run for one attach; the null check and injected flag make the second
        // pass do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the given inflater afresh each call so inflated views resolve the component
        // context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Gives null for a fragment with no host unless disableGetContext is true, which returns
        // the stored wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass factory to Hilt; the result replaces the
        // default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    // Injects the members of the concrete fragment only once.
    public void inject() {
        // Set before the casts, so an injection failure is not retried on the next attach.
        if (!injected) {
            injected = true;
            // The component must implement PostAdSuccessFragmentInjector and the instance be a
            // PostAdSuccessFragment, or a ClassCastException is thrown.
            PostAdSuccessFragmentInjector injector = (PostAdSuccessFragmentInjector) generatedComponent();
            injector.inject((PostAdSuccessFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
