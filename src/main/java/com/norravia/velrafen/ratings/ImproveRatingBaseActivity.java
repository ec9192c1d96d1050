/*
 * Injects ImproveRatingActivity through Dagger Hilt. A listener added at construction injects it
 * once a context is available, using an activity component that is created lazily under a lock.
 * onCreate then ties the component's saved-state holder to the default view model extras, and
 * onDestroy clears that holder. View models get Hilt's activity factory wrapped around the
 * platform one.
 */
package com.norravia.velrafen.ratings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ImproveRatingBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager published inside the lock is seen by threads that skip the lock
     * on the non-null fast path.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so a repeated context-available callback does not inject twice.
     */
    public boolean injected = false;

    public ImproveRatingBaseActivity() {

        initInjection();
    }

    private void initInjection() {
        // The listener fires inside the framework's onCreate, which is reached through
        // super.onCreate, so members are filled in before setUpComponentState runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {

                injectActivity();
            }
        });
    }

    private void setUpComponentState() {
        // Lifecycle state is only set up when the application implements GeneratedComponentManager; otherwise
        // lifecycleHolder stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHolder = componentManager().getSavedStateHandleHolder();
            // A holder that is already valid keeps its extras; only an invalid one takes the
            // activity's default view model creation extras.
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {

        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {

            synchronized (componentLock) {
                // Checked again inside the lock, so two threads that both saw null create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {

        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;

            ((com.norravia.velrafen.ratings.ImproveRatingActivityInjector) generatedComponent()).inject((com.norravia.velrafen.ratings.ImproveRatingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Hilt's activity factory receives super's default factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setUpComponentState();
    }

    public SavedStateHandleHolder lifecycleHolder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
