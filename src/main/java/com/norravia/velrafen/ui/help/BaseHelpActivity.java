package com.norravia.velrafen.ui.help;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Sets up component injection for the ratings help screen; the injection target is cast to
 * RatingsHelpActivity, so only that subclass can extend this base.
 */
public abstract class BaseHelpActivity extends ComponentActivity implements ca0.c_2 {
    public x90.g_2 component;
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHelpActivity() {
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

    /**
     * The component is created only when the application is a ca0.b_2; otherwise component stays
     * null and onDestroy skips it.
     */
    private void initializeComponent() {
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
     * Double-checked locking: the outer check avoids the lock once it is set, and the inner check
     * keeps two racing threads from creating two managers.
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

    /**
     * The flag makes repeated calls a no-op, so members are injected at most once per instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((RatingsHelpActivityInjector) C()).inject((RatingsHelpActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the default view model creation extras are available.
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a ca0.b_2.
        if (component != null) {
            component.a();
        }
    }
}
