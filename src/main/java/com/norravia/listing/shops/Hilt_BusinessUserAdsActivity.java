/*
 * AppCompatActivity base that wires in Hilt injection. A listener registered in the constructor
 * calls injectActivity once a context is available. That method takes the component from the
 * lazily created ActivityComponentManager, casts it to BusinessUserAdsActivityInjector and injects
 * this instance. onCreate fills the manager's SavedStateHandleHolder with view-model creation
 * extras when needed, onDestroy clears it, and the default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package com.norravia.listing.shops;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_BusinessUserAdsActivity extends AppCompatActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unsynchronized null check in componentManager() sees a completely
   * constructed manager written by another thread.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentLifecycle;

  public boolean injected = false;

  /**
   * Used by componentManager() only while no manager is stored; subclasses can override it to
   * return a different manager.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The outer check skips the lock once a manager exists, and the inner one prevents two threads
    // racing past the first check from each creating a manager.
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
      // Setting the flag first means repeated listener calls, or a call after a failed injection,
      // do nothing; this instance must really be a BusinessUserAdsActivity for the cast to
      // succeed.
      injected = true;
      ((BusinessUserAdsActivityInjector) generatedComponent())
          .injectBusinessUserAdsActivity((BusinessUserAdsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public Hilt_BusinessUserAdsActivity() {
    super();
    // Done in the constructor, so the listener exists before any context is delivered.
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
    // Applications that do not implement GeneratedComponentManager leave componentLifecycle null.
    if (app instanceof dagger.hilt.internal.GeneratedComponentManager) {
      this.componentLifecycle = componentManager().getSavedStateHandleHolder();
      // Extras are written only when isInvalid() is true; a holder that is still valid keeps its
      // current extras.
      if (this.componentLifecycle.isInvalid()) {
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
    // clear() is reached only when onCreate stored a holder.
    if (componentLifecycle != null) {
      componentLifecycle.clear();
    }
  }
}
