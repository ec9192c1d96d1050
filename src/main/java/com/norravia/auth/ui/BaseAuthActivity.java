/*
 * Provides Hilt dependency injection for LoginActivity through an abstract AppCompatActivity base.
 * The constructor registers a context listener, and that listener calls inject, which reaches the
 * component through a lazily built ActivityComponentManager. onCreate connects the component's
 * SavedStateHandleHolder to this activity's view-model creation extras, and onDestroy clears that
 * holder. The default view-model factory is wrapped by Hilt's activity factory, so view models can
 * be created from the component.
 */
package com.norravia.auth.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseAuthActivity extends androidx.appcompat.app.AppCompatActivity
     implements GeneratedComponentManagerHolder {
  public BaseAuthActivity() {
    registerContextListener();
  }

  /**
   * Registering in the constructor means injection happens as soon as the activity has a context,
   * so injected fields are filled by the time super.onCreate returns to subclass code.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder stays null unless the application is a GeneratedComponentManager. Extras are set only
    // while the component reports itself invalid.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Read outside the lock in componentManager, so it must be volatile for that first null check to
   * see a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Creates the component manager once, using double-checked locking.
  public final ActivityComponentManager componentManager() {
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

  /**
   * Set before the injector runs, so a repeated context-available callback returns at once instead
   * of injecting the fields a second time.
   */
  public boolean injected = false;

  public void inject() {
    if (!injected) {
      // The component is cast to LoginActivityInjector and this activity to LoginActivity, so only
      // a LoginActivity instance can be injected through this base.
      injected = true;
      ((LoginActivityInjector) generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate that Hilt's activity factory wraps.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the application object and the default creation
    // extras are available to read.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the application was not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
