/*
 * Base activity that adds Hilt injection to a ComponentActivity. The constructor registers a
 * context-available listener, which runs injectActivity once to cast the lazily built
 * ActivityComponentManager's component to ActivityInjector and inject this activity. onCreate then
 * takes the SavedStateHandleHolder and gives it default view-model extras while it is invalid, and
 * onDestroy clears it. The view-model factory is wrapped by Hilt's activity factory.
 */
package app.ratings.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norravia.velrafen.ui.placed.PlacedRatingsListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableComponentActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder componentManager;
    /**
     * volatile so the unlocked null check in componentManager() sees a fully constructed holder
     * written by another thread.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated call returns without injecting a second time.
     */
    public boolean injected = false;

    public InjectableComponentActivity() {
        // Registered in the constructor so the listener is already in place when onCreate
        // dispatches the context-available event.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initComponentManager() {
        // Without a GeneratedComponentManager application no component state is attached, so componentManager stays
        // null and onDestroy skips release.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = componentManager().getSavedStateHandleHolder();

            // Set the extras only while the holder is invalid, so a second onCreate does not attach twice.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentHolder == null) {
            // Double-checked locking: the second check under the lock stops two threads from each
            // creating a holder.
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }

        return componentHolder;
    }

    public ActivityComponentManager createComponentHolder() {
        return new ActivityComponentManager(this);
    }

    // Runs once, when the context becomes available.
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            // The concrete activity must be a PlacedRatingsListActivity, because this is handed to
            // inject as that type.
            activityInjector.inject((PlacedRatingsListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder already exists from injection and only the
        // extras step remains.
        initComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager or onCreate never ran.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
