/*
 * Hilt base for PaidCategoriesActivity. The constructor registers a listener that injects members
 * when the activity gets a context, componentManager() builds one ActivityComponentManager lazily
 * under componentLock, and getDefaultViewModelProviderFactory() sends view models through Hilt.
 * onCreate obtains the saved-state holder from the manager and onDestroy clears it, so the holder
 * is held only between those callbacks.
 */
package com.syletia.olx.monetization.presentation.categories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BasePaidCategoriesActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder retainedComponent;

  public boolean injected = false;

  public BasePaidCategoriesActivity() {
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
   * Skipped entirely when the application is not GeneratedComponentManager, so retainedComponent stays null.
   */
  private void injectIfNeeded() {
    if (this.getApplication() instanceof GeneratedComponentManager) {
      // Goes through componentManager(), so the manager is created here if the context listener
      // has not already done so.
      retainedComponent = componentManager().getSavedStateHandleHolder();
      // The extras from getDefaultViewModelCreationExtras() are handed over only when the holder
      // reports itself invalid; otherwise setExtras is skipped.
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
    // componentManager() calls this at most once, inside the lock; overriding it changes which
    // manager every later lookup uses.
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PaidCategoriesActivityInjector) generatedComponent()).injectPaidCategoriesActivity(UnsafeCasts.<PaidCategoriesActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is null when the application is not a GeneratedComponentManager, because
    // injectIfNeeded() then never sets it.
    if (retainedComponent != null) {
      retainedComponent.clear();
    }
  }
}
