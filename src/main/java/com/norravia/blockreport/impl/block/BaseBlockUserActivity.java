/*
 * Provides Hilt dependency injection for BlockUserActivity as an abstract AppCompatActivity base.
 * The constructor adds a listener that calls inject once a context exists, and inject obtains the
 * component through an ActivityComponentManager that is created only once, on first use. onCreate
 * passes the activity's creation extras to the component's SavedStateHandleHolder, and onDestroy
 * clears the holder. View models are created by Hilt's activity factory, which wraps the default
 * factory.
 */
package com.norravia.blockreport.impl.block;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBlockUserActivity extends androidx.appcompat.app.AppCompatActivity
     implements GeneratedComponentManagerHolder {
  public BaseBlockUserActivity() {
    registerContextListener();
  }

  /**
   * Registering this in the constructor makes injection run as soon as a context is available,
   * ahead of any subclass logic in onCreate.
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
   * Volatile because componentManager checks it without holding the lock, and that check must see
   * a fully built manager.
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

  /**
   * Overridable creation hook; componentManager calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Set to true before the injector call, so any repeated call to inject does nothing.
   */
  public boolean injected = false;

  public void inject() {
    // The casts require the component to implement BlockUserActivityInjector and this activity to
    // be a BlockUserActivity; otherwise they throw at runtime.
    if (!injected) {
      injected = true;
      ((BlockUserActivityInjector) generatedComponent()).injectBlockUserActivity((BlockUserActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate inside Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called only after super.onCreate, when the application object and the creation extras can be
    // read.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
