package com.norravia.velrafen.ui.received;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Sets up injection for the received ratings screen; inject casts to MyReceivedRatingsActivity, so
 * only that subclass fits.
 */
public abstract class BaseReceivedRatingsActivity extends ComponentActivity implements ca0.c_2 {
    public x90.g_2 component;
    /**
     * Volatile is required for the double-checked lock below to publish the manager safely.
     */
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseReceivedRatingsActivity() {
        setupInjectionListener();
    }

    // Members are injected as soon as the activity has a context.
    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initializeComponent() {
        // The component is not created for other application types, so component may stay null.
        if (getApplication() instanceof ca0.b_2) {
            component = getComponentManager().b();
            if (component.b()) {
                component.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    /**
     * Double-checked locking creates the manager at most once, even when threads race.
     */
    public final x90.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void inject() {
        // Guards against a second injection if the context listener fires again.
        if (!injected) {
            injected = true;
            ((MyReceivedRatingsActivityInjector) C()).inject((MyReceivedRatingsActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The component is null when initializeComponent did not create it.
        if (component != null) {
            component.a();
        }
    }
}
