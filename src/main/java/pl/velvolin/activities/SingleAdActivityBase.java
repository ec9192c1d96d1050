/*
 * Base for the single-ad activity that injects itself at most once, when its
 * constructor-registered context listener fires. inject() reaches the generated component through
 * an ActivityComponentManager that is created lazily under double-checked locking. It casts that
 * component to SingleAdActivityInjector and calls injectSingleAdActivity with this activity as a
 * SingleAdActivity. After super.onCreate, the SavedStateHandleHolder is connected, and onDestroy
 * clears it.
 */
package pl.velvolin.activities;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class SingleAdActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    /**
     * This flag is neither volatile nor locked; it only turns repeat inject() calls into no-ops.
     */
    public boolean injected = false;

    public SingleAdActivityBase() {
        super();
        // Registering in the constructor guarantees the listener is in place before the context
        // first becomes available.
        setupContextListener();
    }

    /**
     * Stays null until initSavedStateHandle assigns it in onCreate.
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
            // Only assigned for a GeneratedComponentManager; otherwise it stays null and onDestroy
            // skips clear().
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
        // The unlocked check is the fast path once a manager exists. The locked re-check keeps two
        // racing threads from each creating one.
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
     * Invoked at most once per instance, from componentManager() while it holds componentLock; an
     * override changes the manager that every caller gets.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity only once.
     */
    public void inject() {
        if (!injected) {
            // Set ahead of the injector call, so re-entry during injection cannot inject twice.
            injected = true;
            ((SingleAdActivityInjector) generatedComponent()).injectSingleAdActivity(((SingleAdActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is built around the superclass's default factory rather than
        // replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is connected only after super.onCreate(savedInstanceState) has returned.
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
