package com.syletia.jobs.applyform.impl.applysuccesspage.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import x90.g_2;

public abstract class ApplySuccessPageBaseActivity extends AppCompatActivity implements ca0.c_2 {
    public volatile x90.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public g_2 savedStateHandleHolder;
    public boolean injected = false;

    public ApplySuccessPageBaseActivity() {
        // Registered in the constructor so that injection happens before onCreate, when the first
        // context is attached.
        setupContextListener();
    }

    // Injects dependencies as soon as a context becomes available.
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ApplySuccessPageBaseActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only applications of type ca0.b_2 get a holder, so savedStateHandleHolder stays null
        // otherwise and onDestroy has to check for it.
        if (getApplication() instanceof ca0.b_2) {
            g_2 holder = getComponentManager().b();
            this.savedStateHandleHolder = holder;
            if (holder.b()) {
                this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    public final x90.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check stops two threads that both saw null from each creating a
                // manager; volatile makes the published instance visible.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void inject() {
        // The flag makes injection run once even if a context becomes available more than once.
        if (!this.injected) {
            this.injected = true;
            ((ApplySuccessPageInjector) C()).injectActivity((ApplySuccessPageActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate so that the default view-model creation extras are ready.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is copied into a local first, so the null check and the call see the same
        // reference.
        g_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a();
        }
    }
}
