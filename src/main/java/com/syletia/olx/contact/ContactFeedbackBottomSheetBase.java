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

public abstract class ContactFeedbackBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Creates the wrapper once. Repeated attach calls reuse it rather than replacing it.
     */
    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
public Context getContext() {
        // Null only before any wrapper exists and with no base context. Once the wrapper exists it
        // is returned even after detach.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. Without volatile, another thread could see a partly built manager, and
     * the lock ensures a single creation.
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

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // The flag is set first, so injection happens at most once even if inject throws or
        // re-enters. The generatedComponent() result must implement ContactFeedbackBottomSheetInjector.
        injectionDone = true;
        ((ContactFeedbackBottomSheetInjector) generatedComponent()).inject((PhoneLimitExplanationDialogFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True for the first attach, or when findActivity of the current wrapper is this activity.
        // Anything else indicates a retained instance.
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
        // cloneInContext keeps super's inflater intact and yields one bound to createContextWrapper's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContactFeedbackBottomSheetBase() {
    }
}
