package com.syletia.olx.contact;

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

public abstract class ContactFeedbackBottomSheetBase extends BottomSheetDialogFragment implements c_2 {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Creates the wrapper once. Repeated attach calls reuse it rather than replacing it.
     */
    private void initializeContextAwareness() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.injected = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {
        return componentManager().C();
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

    /**
     * Written with the package because a_2 alone resolves to the imported t90.a_2.
     */
    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. Without volatile, another thread could see a partly built f_2, and
     * the lock ensures a single creation.
     */
    public final f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    // Members are injected only once per instance.
    public void injectIfNeeded() {
        if (injectionDone) {
            return;
        }
        // The flag is set first, so injection happens at most once even if inject throws or
        // re-enters. The C() result must implement ContactFeedbackBottomSheetInjector.
        injectionDone = true;
        ((ContactFeedbackBottomSheetInjector) C()).inject((PhoneLimitExplanationDialogFragment) e_2.a(this));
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
        // True for the first attach, or when f_2.d of the current wrapper is this activity.
        // Anything else indicates a retained instance.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextAwareness();
        injectIfNeeded();
    }

    @Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps super's inflater intact and yields one bound to f_2.c's context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    public ContactFeedbackBottomSheetBase() {
    }
}
