package com.norravia.myads.impl.bulk.actions.ui.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import t90.a_2;

import x90.f_2;

/**
 * Base bottom sheet that wraps its context and injects dependencies once on attach.
 */
public abstract class BaseBulkActionsBottomSheet extends BottomSheetDialogFragment implements c_2
{
    public ContextWrapper contextWrapper;
    /**
     * Fixed on the first initContext and never recomputed afterwards.
     */
    public boolean hiltAttached;
    public volatile f_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public BaseBulkActionsBottomSheet() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }
    
    private void initContext() {
        if (this.contextWrapper == null) {
            // Built only once, so later attaches keep the first wrapper.
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.hiltAttached = a_2.a(super.getContext());
        }
    }
    
    @Override
    public final Object C() {
        return this.getComponentManager().C();
    }
    
    @Override
    public Context getContext() {
        // Returns null before attach unless hiltAttached was already recorded; otherwise it builds
        // and returns the wrapper.
        if (super.getContext() == null && !this.hiltAttached) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Layout inflation must use the wrapped context so views see the same component as the
        // fragment.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
    
    public final f_2 getComponentManager() {
        // Double-checked locking around the volatile field creates exactly one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    public f_2 createComponentManager() {
        return new f_2(this);
    }
    
    public void inject() {
        if (!this.injected) {
            // Both onAttach overloads call inject; the flag keeps injection to one time.
            this.injected = true;
            ((BulkActionsBottomSheetInjector)this.C()).inject((BulkActionsBottomSheetFragment) e_2.a(this));
        }
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is reattached to a different activity than the one its wrapper was
        // built for.
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
