/*
 * Base activity that gets its dependency graph lazily and injects itself at most once, as soon as
 * a context is available. The constructor registers a context listener whose callback calls
 * inject(). inject() fetches the generated component through componentManager() and hands this
 * activity, cast to PhotoChooseActivity, to that component's PhotoChooseInjector. The component
 * manager is created on first use, behind double-checked locking on componentLock. After
 * super.onCreate, the SavedStateHandleHolder is connected, and onDestroy clears it.
 */
package pl.velvolin.activities;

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

public abstract class InjectingCompatActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null until onCreate runs under an application that is a GeneratedComponentManager;
     * onDestroy clears it but does not reset it to null.
     */
    public SavedStateHandleHolder savedStateHolder;
    // Volatile to ensure double-checked locking with obtain only one ActivityComponentManager
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * This flag is not volatile and not guarded by componentLock; it only stops repeat calls to
     * inject() from injecting again.
     */
    public boolean injected = false;

    public InjectingCompatActivityBase() {
        super();
        // Registering here, before any lifecycle callback, makes injection happen when the context
        // first becomes available rather than in a subclass's onCreate.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only set when the application is a GeneratedComponentManager. Otherwise savedStateHolder
            // stays null, which is why onDestroy checks it.
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager. This is unique for each activity.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // The outer null check avoids taking the lock once the manager exists. The inner check,
        // made under the lock, stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per instance, under componentLock. Overriding it changes the manager for
     * every caller of componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity only once.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a re-entrant call to inject() during
            // injection returns at once.
            injected = true;
            ((PhotoChooseInjector) generatedComponent()).inject(((PhotoChooseActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory rather than replacing it, so Hilt's activity
        // factory receives that factory to fall back on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
