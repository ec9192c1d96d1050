package com.norravia.useraccounts.dac7;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that performs dependency injection before the subclass is used.
 */
public abstract class Dac7OpenFormBaseActivity extends AppCompatActivity implements ca0.c_2 {
    public x90.g_2 componentLifecycle;
    /**
     * The field is volatile so the double-checked creation in getComponentManager publishes a
     * fully built manager.
     */
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Dac7OpenFormBaseActivity() {
        // Injection is hooked to context availability, so fields are set before onCreate code in
        // subclasses runs.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Dac7OpenFormBaseActivity.this.inject();
            }
        });
    }

    private void injectOnCreate() {
        // Lifecycle setup is skipped when the application is not of the expected type, leaving
        // componentLifecycle null.
        if (getApplication() instanceof ca0.b_2) {
            this.componentLifecycle = getComponentManager().b();
            if (this.componentLifecycle.b()) {
                this.componentLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking creates the manager at most once, even with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        // The flag stops a second injection if the context listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((Dac7ActivityInjector) C()).inject((Dac7OpenFormActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so view models can receive injected dependencies.
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate so the view-model creation extras are available.
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A local copy is null-checked because lifecycle setup may have been skipped in
        // injectOnCreate.
        x90.g_2 activityComponent = this.componentLifecycle;
        if (activityComponent != null) {
            activityComponent.a();
        }
    }
}
