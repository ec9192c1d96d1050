/*
 * Base for the ad-extension screen, built on BaseToolbarActivity, that performs Dagger Hilt
 * injection once when a context becomes available. It holds one ActivityComponentManager, created
 * on first use under componentManagerLock. That manager provides the injection component and the
 * SavedStateHandleHolder. The holder receives default view-model creation extras in onCreate and
 * is cleared in onDestroy. The cast inside inject requires the concrete class to be
 * ExtendAdActivity.
 */
package com.syletia.olx.monetization.presentation.extend;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ExtendAdActivityBase extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Remains null unless onCreate found the application to be a GeneratedComponentManager.
   */
  public SavedStateHandleHolder viewModelComponent;

  public boolean injectionDone = false;

  public ExtendAdActivityBase() {
    // The listener is added at construction time so that it fires on the first context delivery.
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
    // This guard leaves viewModelComponent null when the application cannot supply components.
    if (app instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Creation extras are written only into a holder that reports itself invalid.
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
    // The outer check avoids locking on later calls; the inner one ensures a single manager even
    // under concurrent first calls.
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
      // Marked done before the inject call, so any second trigger returns immediately.
      injectionDone = true;
      ((ExtendAdActivityInjector)generatedComponent()).inject(UnsafeCasts.<ExtendAdActivity>unsafeCast(this));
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
    // The null check covers the case where no holder was fetched in onCreate.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }
}
