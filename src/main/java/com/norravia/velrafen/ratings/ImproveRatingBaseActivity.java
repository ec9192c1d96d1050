package com.norravia.velrafen.ratings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the rating-improvement screen that lazily builds its component holder and injects the
 * activity once its context is available.
 */
public abstract class ImproveRatingBaseActivity extends el.BaseActivity implements ca0.c_2 {

    public volatile x90.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ImproveRatingBaseActivity() {

        initInjection();
    }

    private void initInjection() {
        // Injection waits until a context exists, because the component holder it resolves needs
        // the activity attached.
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {

                injectActivity();
            }
        });
    }

    private void setUpComponentState() {
        // Lifecycle state is only set up when the application implements ca0.b_2; otherwise
        // lifecycleHolder stays null and onDestroy skips it.
        if (getApplication() instanceof ca0.b_2) {
            lifecycleHolder = getComponentManager().b();
            if (lifecycleHolder.b()) {
                lifecycleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {

        return getComponentManager().C();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built holder,
     * and the lock ensures only one is ever created.
     */
    public final x90.a_2 getComponentManager() {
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
        // The injected flag makes repeated context callbacks inject members only once.
        if (!injected) {
            injected = true;

            ((com.norravia.velrafen.ratings.ImproveRatingActivityInjector) C()).inject((com.norravia.velrafen.ratings.ImproveRatingActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Wraps the platform factory so view models come from the same component as the activity.
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setUpComponentState();
    }

    public x90.g_2 lifecycleHolder;

    @Override
    public void onDestroy() {
        // Releases lifecycle state only if onCreate created it.
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
