package com.norravia.velrafen.ratings.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import x90.g_2;

/**
 * Same injection pattern as the rating-improvement base activity, applied to the dashboard
 * activity.
 */
public abstract class RatingDashboardBaseActivity extends el.BaseActivity implements ca0.c_2 {

    public g_2 lifecycleHolder;

    public volatile x90.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public RatingDashboardBaseActivity() {

        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {

                injectActivity();
            }
        });
    }

    private void setUpComponentState() {
        if (getApplication() instanceof ca0.b_2) {
            lifecycleHolder = getComponentManager().b();
            // View model extras are handed over only when the holder reports it needs them.
            if (lifecycleHolder.b()) {
                lifecycleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {

        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking on a volatile field makes only one holder instance ever exist.
        if (componentManager == null) {

            synchronized (componentLock) {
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

    public void injectActivity() {
        // Injecting only once guards against the context callback firing more than once.
        if (!injected) {
            injected = true;

            ((com.norravia.velrafen.ratings.ui.RatingDashboardActivityInjector) C()).inject((com.norravia.velrafen.ratings.ui.RatingDashboardActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setUpComponentState();
    }

    @Override
    public void onDestroy() {
        // lifecycleHolder is null when the application is not a ca0.b_2.
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
