package com.norravia.auth.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentApplication;
import components.GeneratedComponent;
import components.UnsafeCasts;
import managers.ActivityComponent;
import managers.ActivityComponentManager;
import viewmodel.HiltViewModelFactories;

/**
 * Base for LogoutTabActivity. It injects its fields once and builds default ViewModels through
 * HiltViewModelFactories.
 */
public abstract class BaseLogoutActivity extends androidx.appcompat.app.AppCompatActivity
     implements GeneratedComponent {
  /**
   * The listener is registered here, before any context exists, so injection always runs when the
   * context appears.
   */
  public BaseLogoutActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder is assigned only for a ComponentApplication. Extras go in only while the
    // component reports itself invalid.
    if (getApplication() instanceof ComponentApplication
        && (savedStateHandleHolder = getComponentManager().getActivityComponent()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Must stay volatile for the double-checked lock in getComponentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Creates the component manager once, using double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public boolean injected = false;

  /**
   * Throws ClassCastException unless this is a LogoutTabActivity and the component implements
   * LogoutTabActivityInjector.
   */
  public void inject() {
    if (!injected) {
      // The flag is set first, so later dispatches are no-ops. If injection throws, it is not
      // attempted again.
      injected = true;
      ((LogoutTabActivityInjector) generatedComponent()).injectLogoutTabActivity((LogoutTabActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public ActivityComponent savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate so the creation extras are ready.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null unless the application is a ComponentApplication.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
