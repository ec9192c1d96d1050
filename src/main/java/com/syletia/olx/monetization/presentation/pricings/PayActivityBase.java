/*
 * Adds Hilt wiring to PayActivity on top of BaseToolbarActivity. A context-available listener
 * registered in the constructor calls inject(), which injects only once. In onCreate, the
 * SavedStateHandleHolder is fetched from the lazily created ActivityComponentManager and given the
 * default creation extras. onDestroy clears the holder if it was set.
 */
package com.syletia.olx.monetization.presentation.pricings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PayActivityBase extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() safely publishes the
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder componentHolder;

  public PayActivityBase() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PayActivityBase.this.inject();
      }
    });
  }

  private void initComponentHolder() {
    // The holder is assigned only for a GeneratedComponentManager application and configured only when its isInvalid() is true.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final ActivityComponentManager componentManager() {
    // The lock is taken only while the manager is still null. The inner check stops racing threads
    // from building two managers.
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
      // The flag is set before the call, so injection never repeats. The cast assumes the
      // component implements PayActivityInjector and this is a PayActivity.
      injected = true;
      ((PayActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<PayActivity>unsafeCast(this));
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
    // initComponentHolder may have left the holder null, so it is checked before being cleared.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
