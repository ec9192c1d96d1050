/*
 * Makes an AndroidX Fragment injectable by Hilt. On attach, through either overload, the host
 * context is wrapped once and injectOnce fetches the component from a FragmentComponentManager
 * created under a lock on first use. It casts that component to AdPreviewFragmentInjector and
 * passes this object as an AdPreviewFragment. getContext and onGetLayoutInflater expose the
 * wrapped context, and the ViewModel factory is Hilt's fragment factory around the default one.
 */
package pl.velvolin.fragments.advert;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AdPreviewFragmentBase extends Fragment implements
        GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    public boolean detachedContextAllowed;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Forwards the layout resource id to Fragment's constructor.
     */
    public AdPreviewFragmentBase(int i) {
        super(i);
    }

    private void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the host context at the first attach and never recomputed, because the
            // null check above skips later calls.
            this.detachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // For example, a fragment not yet attached has a null super context and a still-false
        // flag, giving null; a detached fragment whose flag is true still gets the wrapper.
        if (super.getContext() == null && !this.detachedContextAllowed) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models injected by Hilt can be created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component manager lazily, guarded by double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two managers.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the dependencies only on the first attach.
    public void injectOnce() {
        if (!this.injected) {
            // The flag goes up before injection, so the second onAttach overload, or a retry after
            // an exception, does not inject again.
            this.injected = true;
            ((AdPreviewFragmentInjector) generatedComponent()).inject((AdPreviewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, or this throws with
        // the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }
}
