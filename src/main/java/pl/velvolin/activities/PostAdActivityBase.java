/*
 * Base for the ad-posting activity that injects itself at most once, from a context-available
 * listener registered in its constructor. inject() gets the generated component through a lazily
 * created ActivityComponentManager, casts it to PostAdInjector and passes in this activity as a
 * PostAdActivity. The manager is built once, behind double-checked locking on componentLock.
 * onCreate connects the SavedStateHandleHolder after the superclass has run, and onDestroy clears
 * it.
 */
package pl.velvolin.activities;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

public abstract class PostAdActivityBase extends ComponentActivityBase implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    /**
     * This plain flag is not synchronized; it only makes a second inject() call do nothing.
     */
    public boolean injected = false;

    public PostAdActivityBase() {
        super();
        // The listener is registered before any lifecycle callback can run, so injection is tied
        // to the moment the context becomes available.
        setupContextListener();
    }

    /**
     * Stays null unless initSavedStateHandle assigns it during onCreate.
     */
    public SavedStateHandleHolder savedStateHolder;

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
            // Left null unless the application is a GeneratedComponentManager; onDestroy guards against
            // that null.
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

    // Volatile to ensure double-checked locking with obtain only one ActivityComponentManager
    public volatile ActivityComponentManager componentManager;

    /**
     * Returns the component manager. This is unique for each activity.
     */
    @Override
  public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, made under the
        // lock, stops two threads that both saw null from creating two managers.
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
     * componentManager() calls this at most once per instance, under componentLock; a subclass
     * override decides which manager every later caller receives.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity only once.
     */
    public void inject() {
        if (!injected) {
            // Set before the injector is called, so a re-entrant inject() during injection returns
            // immediately.
            injected = true;
            ((PostAdInjector) generatedComponent()).inject(((PostAdActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed in and wrapped, not discarded.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        // The holder is cleared only after super.onDestroy() has run, so it is still intact while
        // the superclass tears down.
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
