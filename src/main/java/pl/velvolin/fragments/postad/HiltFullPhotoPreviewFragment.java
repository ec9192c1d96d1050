/*
 * Gives a layout-backed fragment a lazily built Hilt component, a component-wrapped context and
 * inflater, a Hilt ViewModel factory and one-time injection as a FullPhotoPreviewFragment.
 * onAttach builds the wrapper once and calls inject(), which casts generatedComponent() to
 * FullPhotoPreviewFragmentInjector and passes this fragment. componentManager() creates the
 * manager under componentLock the first time any caller asks. The wrapper, disableGetContext and
 * injected never reset, so repeated attaches do no extra work.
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
public abstract class HiltFullPhotoPreviewFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * volatile so the first, unlocked null check in componentManager() sees a manager written
     * under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * The layout resource goes to Fragment(int), which inflates it as the fragment's view by
     * default.
     */
    public HiltFullPhotoPreviewFragment(int contentLayoutId) {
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
     * Only componentManager() calls this, under the lock and while the field is null; a throw
     * leaves the field null for a retry.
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
     * Executes its body once per instance; later calls, even after reattaching elsewhere, keep the
     * first wrapper and flag.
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
        // Evaluated before initializeComponentContext, so a first attach always passes; a later
        // attach must name the activity found from the existing wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This path can also trigger onAttach(Activity) through super; the guards stop the wrapper
        // and injection from being redone.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the given inflater anew, so inflated views see this fragment's component
        // context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // A detached fragment yields null unless disableGetContext is true, when the previously
        // built wrapper comes back.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands Hilt this fragment plus the superclass factory; the result replaces the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    // Injects the members of the concrete fragment only once.
    public void inject() {
        if (!injected) {
            // Marked before injection starts, so a failure in the casts or in inject is not
            // retried later.
            injected = true;
            // The component must implement FullPhotoPreviewFragmentInjector and the instance be a
            // FullPhotoPreviewFragment, or ClassCastException is thrown.
            FullPhotoPreviewFragmentInjector injector = (FullPhotoPreviewFragmentInjector) generatedComponent();
            injector.inject((FullPhotoPreviewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
