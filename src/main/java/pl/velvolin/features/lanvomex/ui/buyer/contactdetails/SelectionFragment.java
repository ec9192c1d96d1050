/*
 * Hilt base for a PickerFragment<Item> that injects itself as a CityPickerFragment through
 * CityPickerFragmentInjector, so the concrete subclass must be a CityPickerFragment. On the first
 * onAttach it builds a component-aware context wrapper and injects once through a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts that
 * resolve the same component. onAttach(Activity) fails if the fragment is attached again to a
 * different activity.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.norravia.pickerfragment.PickerFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SelectionFragment<Item> extends PickerFragment<Item> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContext;
    /**
     * Volatile so the double-checked read in componentManager sees a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Runs once per fragment. Whatever super.getContext() returns on the first call sets both the
     * wrapper and disableGetContext for good.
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

    /**
     * The outer check avoids locking after creation, and the inner check under componentLock keeps
     * concurrent first callers from building two managers.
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
        // The flag is raised before inject, so the second onAttach overload returns without a
        // second injection.
        this.injected = true;
        ((CityPickerFragmentInjector) generatedComponent()).inject((CityPickerFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Detached fragments get null unless the fix is disabled, in which case the wrapper cached
        // from the earlier attach is returned.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new component context, so inflated views reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when componentContext is still null. A later attach whose
        // wrapper resolves to another activity makes checkArgument throw with this message.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }
}
