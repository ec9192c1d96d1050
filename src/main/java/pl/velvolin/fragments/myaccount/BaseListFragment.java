/*
 * Gives a layout-backed fragment a lazily created Hilt component, a component-wrapped context and
 * inflater, a Hilt ViewModel factory and one-time injection. Attach is the entry point: onAttach
 * builds the context wrapper once and inject() passes this fragment, as a
 * SingleAdLoadableFragment, to the component returned by generatedComponent(). The component comes
 * from componentManager(), which creates the manager under componentLock on first use.
 * componentContext, disableGetContext and injected are each set once and never cleared, so
 * repeated attaches and repeated getContext() calls reuse the same state.
 */
package pl.velvolin.fragments.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class of Fragments that need Hilt injection.
 */
public abstract class BaseListFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the unlocked first check in componentManager() see a manager published inside
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Passes the layout resource to Fragment(int), which inflates it as this fragment's view by
     * default.
     */
    public BaseListFragment(int contentLayoutId) {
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
     * Runs only under componentLock while the field is null; an override changes which manager
     * every later generatedComponent() call reads.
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
     * Guarded by the null check, so the wrapper and disableGetContext reflect super.getContext()
     * at the first call and stay fixed after it.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // True on the first attach, when no wrapper exists yet, or when findActivity of the existing
        // wrapper is this same activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can also call onAttach(Activity) on this class; the null check
        // in initializeComponentContext and the injected flag turn the repeated steps into no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call builds a new wrapper around the supplied inflater, so views inflated through
        // the clone resolve this fragment's component context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no host context and disableGetContext false this returns null; with the flag true
        // it returns the wrapper created earlier instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands DefaultViewModelFactories this fragment and the factory the superclass would
        // return; the result replaces that default for ViewModels requested here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    // Injects the members of the concrete fragment only once.
    public void inject() {
        if (!injected) {
            // Set before the cast, so a ClassCastException or an exception from inject leaves the
            // flag true and injection is not attempted again.
            injected = true;
            // generatedComponent() must implement SingleAdLoadableFragmentInjector, otherwise this cast throws
            // ClassCastException.
            SingleAdLoadableFragmentInjector injector = (SingleAdLoadableFragmentInjector) generatedComponent();
            injector.inject((SingleAdLoadableFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
