/*
 * Provides Hilt dependency injection for LogoutTabActivity as an abstract AppCompatActivity base.
 * A listener added in the constructor calls inject when a context becomes available, and inject
 * fetches the component from an ActivityComponentManager that is built once on first use. After
 * super.onCreate the component's SavedStateHandleHolder receives the activity's creation extras,
 * and onDestroy clears the holder again. View models come from Hilt's activity factory, which
 * wraps the default factory.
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

public abstract class BaseLogoutActivity extends androidx.appcompat.app.AppCompatActivity
     implements GeneratedComponentManagerHolder {
  public BaseLogoutActivity() {
    registerContextListener();
  }

  /**
   * Adding the listener during construction lets injection finish before subclass onCreate code
   * uses the injected fields.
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
    // The holder is assigned only for a GeneratedComponentManager. Extras go in only while the
    // component reports itself invalid.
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
   * Must stay volatile for the double-checked lock in componentManager.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Dedicated lock object, so the lazy creation in componentManager does not synchronize on the
   * activity itself.
   */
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

  /**
   * Public and non-final, so a subclass can supply a different manager; componentManager calls it
   * at most once.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Flipped to true before the injector call, so a second callback cannot inject the fields twice.
   */
  public boolean injected = false;

  public void inject() {
    // The component must implement LogoutTabActivityInjector, and this activity must be a
    // LogoutTabActivity, or the casts below fail at runtime.
    if (!injected) {
      injected = true;
      ((LogoutTabActivityInjector) generatedComponent()).injectLogoutTabActivity((LogoutTabActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate so that getApplication and the creation extras are ready.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null unless the application is a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
