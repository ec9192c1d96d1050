package com.syletia.olx.monetization.presentation.extend;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentApplication;
import injection.GeneratedComponent;
import injection.UnsafeCasts;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponent;
import componentmanagers.ActivityComponentManager;

/**
 * Base for the extend-ad activity; injects once a context exists and owns the view-model
 * component.
 */
public abstract class ExtendAdActivityBase extends BaseToolbarActivity implements GeneratedComponent {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ActivityComponent viewModelComponent;

  public boolean injectionDone = false;

  /**
   * Injection is hooked on context availability so fields are set before subclass onCreate code
   * runs.
   */
  public ExtendAdActivityBase() {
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
    // Without a component-providing application the component stays null and onDestroy skips
    // release.
    if (app instanceof ComponentApplication) {
      viewModelComponent = getComponentManager().getActivityComponent();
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
    // Double-checked locking over the volatile field creates the manager once.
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
    // Set first so repeated context callbacks never inject a second time.
    if (!injectionDone) {
      injectionDone = true;
      ((ExtendAdActivityInjector)generatedComponent()).inject((ExtendAdActivity) UnsafeCasts.<ExtendAdActivityBase>unsafeCast(this));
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
    super.onDestroy();
    // Null when no component was obtained in onCreate.
    if (viewModelComponent != null) {
      viewModelComponent.release();
    }
  }
}
