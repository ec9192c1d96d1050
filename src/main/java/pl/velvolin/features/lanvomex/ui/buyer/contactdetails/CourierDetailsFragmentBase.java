/*
 * Hilt base for the courier-details fragment. The first onAttach wraps the fragment's context once
 * and injects the fragment once through a lazily built FragmentComponentManager, guarded by the
 * injected flag. getContext and onGetLayoutInflater return component-aware wrappers, so views and
 * code in the fragment reach the same component. Reattaching to a different activity fails the
 * check in onAttach(Activity).
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CourierDetailsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContext;
    /**
     * Volatile for the double-checked creation in componentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * One-shot: whichever call first sees componentContext null sets the wrapper and the
     * disableGetContext flag from super.getContext(), and both stay fixed afterwards.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the context fix is disabled, in which case the
        // wrapper built earlier is still returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The fast path skips the lock once the manager exists, and the re-check inside componentLock
     * means concurrent first calls share one manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is raised before inject, so the later of the two onAttach callbacks returns
        // without injecting again.
        this.injected = true;
        ((CourierDetailsFragmentInjector) generatedComponent()).inject((CourierDetailsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a fresh component context, independent of the cached
        // componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when no wrapper exists yet. After that, the activity found
        // behind the wrapper must be this same activity, or checkArgument throws.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }
}
