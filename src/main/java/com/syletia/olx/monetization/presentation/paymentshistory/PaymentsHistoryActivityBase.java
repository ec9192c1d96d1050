/*
 * Adds Hilt wiring to PaymentsHistoryActivity, directly on AppCompatActivity. A listener
 * registered in the constructor calls inject() once the context is available, and a flag keeps
 * injection to one run. A lazily created ActivityComponentManager supplies the component and the
 * SavedStateHandleHolder. onCreate configures the holder with default ViewModel creation extras,
 * and onDestroy clears it. ViewModels are created through DefaultViewModelFactories, which wraps
 * the framework default factory.
 */
package com.syletia.olx.monetization.presentation.paymentshistory;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;



public abstract class PaymentsHistoryActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that other threads see a fully constructed manager after the double-checked
   * creation below.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder componentHolder;

  public PaymentsHistoryActivityBase() {
    // Registering here, before any lifecycle callback, lets injection run as soon as the context
    // is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PaymentsHistoryActivityBase.this.inject();
      }
    });
  }

  private void initComponentHolder() {
    // The assignment runs only when the application is a GeneratedComponentManager; the holder's setExtras() is called only when
    // its isInvalid() is true.
    if (getApplication() instanceof GeneratedComponentManager && (componentHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      componentHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework default factory is passed in, and the factory returned here is used for this
    // activity's ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: only the first calls take componentLock, and the inner null check
    // prevents a second manager.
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
      // The flag is set before the call, so a repeated listener delivery injects nothing. The cast
      // assumes the component implements PaymentsHistoryActivityInjector and this is a
      // PaymentsHistoryActivity.
      injected = true;
      ((PaymentsHistoryActivityInjector) generatedComponent()).injectActivity((PaymentsHistoryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate has completed.
    initComponentHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a GeneratedComponentManager.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
