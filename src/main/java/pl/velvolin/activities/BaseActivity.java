/*
 * Injects a NewAdPhotosActivity through NewAdPhotosActivityInjector. The constructor registers a
 * context-available listener that calls injectActivityOnce, which gets the component from a lazily
 * created ActivityComponentManager and injects once. After super.onCreate, the same manager
 * supplies a SavedStateHandleHolder, which onDestroy clears when it was set. View model creation
 * goes through Hilt's activity factory.
 */
package pl.velvolin.activities;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects a NewAdPhotosActivity, so UnsafeCasts.unsafeCast(this) must yield one or the cast throws.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public BaseActivity() {
    super();
    // Done in the constructor so the listener is registered before AppCompatActivity's onCreate
    // dispatches context availability.
    initInjection();
  }

  private void initInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivityOnce();
      }
    });
  }

  private void initViewModelComponent() {
    // When the application is not a GeneratedComponentManager, the holder is skipped entirely and
    // viewModelComponent stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports invalid, so a holder that is already valid
      // keeps its current extras.
      if (viewModelComponent.isInvalid()) {
        viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked creation: the volatile read avoids locking after the first call, and the
    // locked re-check ensures one manager per instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectActivityOnce() {
    if (!injected) {
      // Set first, so a second listener call or a direct call returns without injecting again.
      injected = true;
      NewAdPhotosActivityInjector injector = ((NewAdPhotosActivityInjector) generatedComponent());
      NewAdPhotosActivity newAdPhotosActivity = (NewAdPhotosActivity) UnsafeCasts.unsafeCast(this);
      injector.injectNewAdPhotosActivity(newAdPhotosActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Covers the case where initViewModelComponent never assigned the holder.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
