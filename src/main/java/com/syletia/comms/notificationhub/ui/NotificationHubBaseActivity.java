package com.syletia.comms.notificationhub.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;
import x90.g_2;

/**
 * Base activity that sets up a lazily built component manager and injects the activity once, when
 * its context becomes available.
 */
public abstract class NotificationHubBaseActivity extends AppCompatActivity implements c_2 {
    public final Object componentManagerLock = new Object();

    /**
     * Volatile so the double-checked locking in componentManager() publishes a fully built
     * instance to other threads.
     */
    public volatile x90.a_2 generatedComponentManager;

    public boolean injected = false;

    public g_2 activityComponent;

    /**
     * The listener is registered in the constructor so injection runs before onCreate uses any
     * injected fields.
     */
    public NotificationHubBaseActivity() {
        registerInjectionListener();
    }

    @Override
    public final Object C() {
        return componentManager().C();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
     */
    public final x90.a_2 componentManager() {
        if (this.generatedComponentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null)
                    this.generatedComponentManager = createComponentManager();
            }
        return this.generatedComponentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectActivity() {
        // The guard keeps injection to once per instance, even if the context callback fires
        // again.
        if (!this.injected) {
            this.injected = true;
            ((NotificationHubActivityInjector) C()).inject((NotificationHubActivity) e_2.a(this));
        }
    }

    private void initViewModelExtras() {
        // Extras are set up only when the application implements b_2; otherwise activityComponent
        // stays null.
        if (getApplication() instanceof b_2) {
            g_2 activityComponent = componentManager().b();
            this.activityComponent = activityComponent;
            if (activityComponent.b()) {
                activityComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                NotificationHubBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        // super.onCreate comes first so the default creation extras exist before they are handed
        // on.
        super.onCreate(paramBundle);
        initViewModelExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local so the null check and the call use the same value; it is null when
        // initViewModelExtras skipped setup.
        g_2 activityComponent = this.activityComponent;
        if (activityComponent != null)
            activityComponent.a();
    }
}
