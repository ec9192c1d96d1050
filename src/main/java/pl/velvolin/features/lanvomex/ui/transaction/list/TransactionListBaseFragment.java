/*
 * Injects TransactionListFragment through Hilt and routes its context, layout inflater and
 * ViewModel factory through Hilt's fragment support. Attaching builds one context wrapper around
 * the host context and then injects once, casting the fragment component to
 * TransactionListFragmentInjector. getContext returns that wrapper rather than the raw context,
 * and the inflater is cloned onto a fresh wrapper. The FragmentComponentManager is created lazily
 * under componentLock.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TransactionListBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the context at first initialization and reused afterwards; nothing here
     * resets it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the isFragmentGetContextFixDisabled result; when true, getContext keeps returning the
     * wrapper even after super.getContext() turns null.
     */
    public boolean injectedContextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null, and with the flag false this returns
        // null as a plain Fragment does.
        if (super.getContext() == null && !this.injectedContextAvailable) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking keeps createComponentManager to one call per instance.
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
        // Both onAttach overloads call this; the flag keeps injection to once.
        if (!this.injected) {
            this.injected = true;
            ((TransactionListFragmentInjector) generatedComponent()).injectTransactionListFragment((TransactionListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when an activity hosts the fragment,
        // so that overload usually checks and injects first and the two calls below do nothing.
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from FragmentComponentManager.createContextWrapper, so views inflate against it rather
        // than the host context.
        return layoutInflaterSuper.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuper, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: a retained fragment attached to activity A and then to a new activity B still
        // holds a wrapper leading to A, so checkState throws IllegalStateException.
        ContextWrapper wrapper = this.contextWrapper;
        // This passes on the first attach, when there is no wrapper yet, or when FragmentComponentManager.findActivity(wrapper) is
        // this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
