/*
 * Activity base that ties Dagger Hilt injection to the activity lifecycle. The constructor
 * registers a listener, so inject runs once as soon as a context becomes available. A lazily built
 * ActivityComponentManager supplies both the injection component and a SavedStateHandleHolder;
 * onCreate fills that holder with view-model creation extras and onDestroy clears it. Injection
 * casts this to TransactionStatusActivity.
 */
package com.syletia.olx.monetization.presentation.confirmation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class TransactionStatusActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it before clearing.
   */
  public SavedStateHandleHolder viewModelComponent;

  public boolean injectionDone = false;

  public TransactionStatusActivityBase() {
    // Registering in the constructor puts the listener in place before any context is delivered,
    // so injection is not missed.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
          inject();
      }
    });
  }

  private void initializeComponent() {
    Application app = getApplication();
    // Without a component-managing application no holder is fetched, and the view-model extras
    // step is skipped.
    if (app instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports itself invalid; a holder that is still
      // valid keeps what it already has.
      if (viewModelComponent.isInvalid()) {
        viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field, so the lock is taken only until the first
    // manager exists.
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

  public void inject() {
    if (!injectionDone) {
      // Setting the flag before injecting means repeated context callbacks never inject twice.
      injectionDone = true;
      ((TransactionStatusActivityInjector)generatedComponent()).inject(UnsafeCasts.<TransactionStatusActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null if initializeComponent skipped it, so clear is called only when onCreate
    // actually fetched one.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }
}
