/*
 * Invoices activity base that injects dependencies with Dagger Hilt once a context is available,
 * via a listener registered in the constructor. The ActivityComponentManager is created on first
 * demand with double-checked locking. It feeds both the component used for injection and the
 * SavedStateHandleHolder that onCreate prepares and onDestroy clears. inject casts this to
 * InvoicesActivity, which must be the subclass.
 */
package com.syletia.olx.monetization.presentation.invoices;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InvoicesActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Null whenever the application is not a GeneratedComponentManager; onDestroy relies on that
   * null check.
   */
  public SavedStateHandleHolder viewModelComponent;

  public boolean injectionDone = false;

  public InvoicesActivityBase() {
    // Registered during construction so injection happens on the first context callback.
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
    // No holder is fetched unless the application can provide components.
    if (app instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given the default view-model creation extras.
      if (viewModelComponent.isInvalid()) {
        viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile read avoids locking after creation, and the inner check prevents duplicate
    // managers from racing threads.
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
    // Setting the flag before injecting keeps repeated callbacks from injecting again.
    if (!injectionDone) {
      injectionDone = true;
      ((InvoicesActivityInjector)generatedComponent()).inject((InvoicesActivity) UnsafeCasts.<InvoicesActivity>unsafeCast(this));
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
    // Clearing is skipped when onCreate never fetched a holder.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }
}
