/*
 * Adds dependency-injection wiring to a bottom-sheet dialog fragment. On attach it wraps the host
 * context, builds a FragmentComponentManager on first use, and injects the fragment's members,
 * treating the fragment as a LoginWallDetailDialogFragment, through ContactBottomSheetInjector.
 * getContext and onGetLayoutInflater hand out contexts made by FragmentComponentManager, and the
 * default ViewModel factory is passed through DefaultViewModelFactories. Each attach builds the
 * wrapper before injecting, and the flags turn repeated attaches into no-ops.
 */
package com.syletia.olx.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ContactBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until the first initializeContextAwareness call, which builds it from
     * super.getContext(). After that the same wrapper is kept for the life of the instance.
     */
    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    /**
     * Null until componentManager() first runs. It is volatile because componentManager() reads it
     * outside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Only the first call does work. Later calls keep the original wrapper and flag, even if the
     * fragment is attached to another context.
     */
    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here also creates the manager.
        return componentManager().generatedComponent();
    }

    @Override
public Context getContext() {
        // Example: before attach, super.getContext() is null and injected is still false, so null
        // is returned. After attach, the stored wrapper is returned, not the raw host context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super is handed to DefaultViewModelFactories, and its result is what
        // this fragment's ViewModels are created with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The outer check skips the lock once the manager exists. The inner check stops a second
     * thread that waited on the lock from creating another manager.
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

    /**
     * Hook that componentManager() calls at most once per instance. Subclasses may return their
     * own manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // Marked done before the call, so a throwing inject leaves members unset and is not
        // retried. generatedComponent() must implement ContactBottomSheetInjector.
        injectionDone = true;
        ((ContactBottomSheetInjector) generatedComponent()).inject((LoginWallDetailDialogFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext() already returns it while members
        // are being injected.
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public void onAttach(Activity activity) {
        // Both onAttach overloads can run for one attach. Their shared steps stay harmless because
        // the wrapper and injection flags make the second run do nothing.
        super.onAttach(activity);
        // Passes on first attach or when findActivity of the wrapper equals this activity. Otherwise
        // checkState receives false with the message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The new context is built around the inflater itself, so views inflated with the returned
        // copy resolve through FragmentComponentManager's wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContactBottomSheetBase() {
    }
}
