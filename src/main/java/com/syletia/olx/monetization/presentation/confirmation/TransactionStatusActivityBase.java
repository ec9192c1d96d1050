package com.syletia.olx.monetization.presentation.confirmation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentApplication;
import injection.GeneratedComponent;
import injection.UnsafeCasts;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponent;
import componentmanagers.ActivityComponentManager;

/**
 * Base for the transaction status activity; injects fields once a context exists and manages the
 * view-model component.
 */
public abstract class TransactionStatusActivityBase extends AppCompatActivity implements GeneratedComponent {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ActivityComponent viewModelComponent;

  public boolean injectionDone = false;

  /**
   * Registered in the constructor so injection runs before onCreate bodies in subclasses use
   * injected fields.
   */
  public TransactionStatusActivityBase() {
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
    // Only an application exposing components can supply the activity component; otherwise the
    // field stays null.
    Application app = getApplication();
    if (app instanceof ComponentApplication) {
      viewModelComponent = getComponentManager().getActivityComponent();
      // Creation extras are attached only when the component reports it can accept them.
      if (viewModelComponent.isAvailable()) {
        viewModelComponent.attachExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking over the volatile field creates the manager at most once.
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
    // The flag keeps a repeated context callback from injecting twice.
    if (!injectionDone) {
      injectionDone = true;
      ((TransactionStatusActivityInjector)generatedComponent()).inject((TransactionStatusActivity) UnsafeCasts.<TransactionStatusActivityBase>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponent();
  }

  @Override
  public void onDestroy() {
    // Null when the application had no components, so release is skipped.
    super.onDestroy();
    if (viewModelComponent != null) {
      viewModelComponent.release();
    }
  }
}
