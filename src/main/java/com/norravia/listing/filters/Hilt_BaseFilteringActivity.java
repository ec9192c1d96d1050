/*
 * Base activity that wires in Hilt injection. The constructor registers a context-available
 * listener that calls injectActivity. That method takes the component from the lazily built
 * ActivityComponentManager, casts it to AdsFilteringActivityInjector and injects this instance.
 * onCreate then prepares the manager's SavedStateHandleHolder with view-model creation extras, and
 * onDestroy clears that holder; the default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.norravia.listing.filters;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

public abstract class Hilt_BaseFilteringActivity extends ComponentActivityBase
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built instance
   * published by another thread.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentLifecycle;

  public boolean injected = false;

  /**
   * Called by componentManager() only while the field is null; subclasses may override it to
   * supply another manager.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids taking componentLock once the manager exists,
    // and the inner check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the activity's members once, the first time a context becomes available.
  public void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a second listener call does nothing, and neither does
      // a later call after a failed injection; the runtime object must be an AdsFilteringActivity
      // or the cast fails.
      injected = true;
      ((AdsFilteringActivityInjector) generatedComponent())
          .injectFilteringActivity((AdsFilteringActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public Hilt_BaseFilteringActivity() {
    super();
    // Registered in the constructor, so the listener is in place before any context can be
    // provided.
    registerInjector();
  }

  private void registerInjector() {
    // Register the on context available listener to inject the activity.
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initViewModelExtras() {
    final Application app = getApplication();
    // Setup runs only when the application implements GeneratedComponentManager; otherwise componentLifecycle stays
    // null.
    if (app instanceof dagger.hilt.internal.GeneratedComponentManager) {
      this.componentLifecycle = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports isInvalid(); a valid holder is left untouched.
      if (componentLifecycle.isInvalid()) {
        this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelExtras();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // clear() runs only for a holder that onCreate actually obtained.
    if (componentLifecycle != null) {
      componentLifecycle.clear();
    }
  }
}
