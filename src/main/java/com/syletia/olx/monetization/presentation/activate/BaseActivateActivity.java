/*
 * Hilt base for ActivateActivity that builds an activity component lazily, injects members once
 * the activity gets a context, and sends view model creation through Hilt's factory. The
 * constructor registers the context listener, which calls inject(). inject() reaches the component
 * through generatedComponent() and componentManager(), which creates the ActivityComponentManager
 * once under componentLock. onCreate then fetches the saved-state holder and onDestroy clears it,
 * so that holder is kept only between those two callbacks.
 */
package com.syletia.olx.monetization.presentation.activate;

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

public abstract class BaseActivateActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that sees it non-null outside the lock also sees a fully built manager;
   * it is assigned in componentManager().
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards only the creation of componentManager in componentManager().
   */
  public final Object componentLock = new Object();

  public SavedStateHandleHolder retainedComponent;

  /**
   * Set before injection, so any later context callback or direct inject() call does nothing; it
   * is never reset.
   */
  public boolean injected = false;

  public BaseActivateActivity() {
    addContextListener();
  }

  // Injects the members as soon as the activity has a context.
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Does nothing unless the application implements GeneratedComponentManager, leaving retainedComponent null.
   */
  private void injectIfNeeded() {
    if (this.getApplication() instanceof GeneratedComponentManager) {
      retainedComponent = componentManager().getSavedStateHandleHolder();
      // The creation extras are passed only when isInvalid() reports they are needed.
      if (retainedComponent.isInvalid()) {
        retainedComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock after the first call, and the
    // inner check stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    if (!injected) {
      injected = true;
      ((ActivateActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<ActivateActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (retainedComponent != null) {
      retainedComponent.clear();
    }
  }
}
