package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import x90.g_2;

/**
 * activityComponent stays null unless the application is a ca0.b_2.
 */
public abstract class MeldaVelCalendarBaseActivity extends AppCompatActivity implements ca0.c_2 {
    public g_2 activityComponent;
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MeldaVelCalendarBaseActivity() {
        // Registered in the constructor so that injection runs as soon as the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MeldaVelCalendarBaseActivity.this.injectOnce();
            }
        });
    }

    private void initComponent() {
        if (getApplication() instanceof ca0.b_2) {
            g_2 component = getComponentManager().b();
            this.activityComponent = component;
            if (component.b()) {
                this.activityComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    /**
     * Double-checked locking: the volatile field makes a manager created under the lock visible to
     * other threads once it is assigned.
     */
    public final x90.a_2 getComponentManager() {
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
     * Called at most once per activity, from inside the lock in getComponentManager.
     */
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    /**
     * injected is set before inject runs, so a failing inject is not attempted again.
     */
    public void injectOnce() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MeldaVelCalendarActivityInjector) C()).inject((MeldaVelCalendarActivity) ca0.e_2.a(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        g_2 activityComponent = this.activityComponent;
        // Null when initComponent skipped setup because the application is not a ca0.b_2.
        if (activityComponent != null) {
            activityComponent.a();
        }
    }
}
