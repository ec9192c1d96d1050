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

public abstract class ContactBottomSheetBase extends BottomSheetDialogFragment implements c_2 {

    public ContextWrapper contextWrapper;

    // Set together with the wrapper; lets getContext() answer even before attaching.
    public boolean injected;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * Only the first call builds the wrapper. Later attaches keep it, and the onAttach(Activity)
     * check relies on that.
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
        // The injected flag is set together with the wrapper, so when it is true a detached sheet
        // still returns the old wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContextAwareness();
        return this.contextWrapper;
    }

    /**
     * Fully qualified, since the imported a_2 refers to t90.a_2.
     */
    @Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on componentLock. Volatile publication means createComponentManager
     * is called at most once per instance.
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
        // Marked done before the call, so a throwing inject leaves members unset and is not
        // retried. C() must implement ContactBottomSheetInjector.
        injectionDone = true;
        ((ContactBottomSheetInjector) C()).inject((LoginWallDetailDialogFragment) e_2.a(this));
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
        // Passes on first attach or when f_2.d of the wrapper equals this activity. Otherwise
        // d_2.c receives false with the message.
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
        // The returned inflater is a copy, so the one from super is not rebound to the new
        // context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    public ContactBottomSheetBase() {
    }
}
