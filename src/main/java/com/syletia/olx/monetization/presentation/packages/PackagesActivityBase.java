/*
 * Adds Hilt wiring to PackagesActivity on top of BaseToolbarActivity. The constructor registers a
 * context-available listener that calls inject(), and the injected flag keeps this to a single
 * injection. In onCreate, the SavedStateHandleHolder is taken from the lazily created
 * ActivityComponentManager and given the default ViewModel creation extras; onDestroy clears it.
 * ViewModels come from a factory that DefaultViewModelFactories builds around the framework
 * default.
 */
package com.syletia.olx.monetization.presentation.packages;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;


import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class PackagesActivityBase extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile for the double-checked locking in componentManager(). componentLock makes concurrent
   * first calls create only one manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder componentHolder;

  public PackagesActivityBase() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PackagesActivityBase.this.inject();
      }
    });
  }

  private void initComponentHolder() {
    // The holder is fetched and configured only when the application implements GeneratedComponentManager and the
    // holder's isInvalid() is true; otherwise it may stay null.
    if (getApplication() instanceof GeneratedComponentManager && (componentHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      // The holder receives the activity's default ViewModel creation extras.
      componentHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final ActivityComponentManager componentManager() {
    // The fast path avoids locking after creation. The inner check stops two threads that both saw
    // null from each building a manager.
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
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so any later listener delivery returns without injecting. The cast
      // below assumes the component implements PackagesActivityInjector and this is a
      // PackagesActivity.
      injected = true;
      ((PackagesActivityInjector) generatedComponent()).injectActivity((PackagesActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // initComponentHolder may have left the holder null, so it is checked before being cleared
    // after super.onDestroy.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
