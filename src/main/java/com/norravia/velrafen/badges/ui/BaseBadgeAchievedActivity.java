/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and uses it to inject itself as
 * a BadgeAchievedActivity once its context is available. The constructor registers a context
 * listener that calls injectActivity. onCreate then fetches the manager's SavedStateHandleHolder,
 * and onDestroy clears it. Injection, generatedComponent() and the holder lookup all go through
 * componentManager(), so they share one manager.
 */
package com.norravia.velrafen.badges.ui;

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

public abstract class BaseBadgeAchievedActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder lifecycleHandle;

  /**
   * Volatile so the unlocked first check in componentManager() sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set to true before the injector runs, so a repeated listener call does not inject twice. If
   * injection throws, it is not retried.
   */
  public boolean injected = false;

  public BaseBadgeAchievedActivity() {
    registerContextListener();
  }

  /**
   * AndroidX fires context-available listeners from its onCreate, so injection is done before this
   * class's onCreate calls createLifecycleHandle.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void createLifecycleHandle() {
    // Only when the application implements GeneratedComponentManager; otherwise lifecycleHandle stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      lifecycleHandle = componentManager().getSavedStateHandleHolder();
      // An invalid holder is seeded with this activity's default view-model creation extras.
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Only one thread can create the manager. The second null check catches a manager that
      // another thread built while this one waited for the lock.
      synchronized (componentLock) {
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
    // The casts throw ClassCastException unless the component implements
    // BadgeAchievedActivityInjector and this object is a BadgeAchievedActivity.
    if (!injected) {
      injected = true;
      ((BadgeAchievedActivityInjector) generatedComponent()).injectBadgeAchievedActivity((BadgeAchievedActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createLifecycleHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
