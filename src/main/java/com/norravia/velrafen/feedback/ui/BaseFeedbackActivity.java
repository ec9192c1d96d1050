/*
 * Base activity that lazily creates an ActivityComponentManager and injects itself as a
 * FeedbackActivity when its context becomes available. The constructor's listener triggers
 * injectActivity. onCreate then obtains the SavedStateHandleHolder from the same manager, and
 * onDestroy clears that holder. generatedComponent() also reads through componentManager(), so one
 * manager serves every caller.
 */
package com.norravia.velrafen.feedback.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseFeedbackActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder lifecycleHandle;

  /**
   * Volatile so a thread that skips the lock still sees a completely constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injecting, which limits injection to one call per instance. A failed injection
   * stays marked as done.
   */
  public boolean injected = false;

  public BaseFeedbackActivity() {
    registerContextListener();
  }

  /**
   * AndroidX dispatches these listeners inside its onCreate, which runs before
   * createLifecycleHandle here.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void createLifecycleHandle() {
    // Only when the application implements GeneratedComponentManager; otherwise lifecycleHandle stays null and onDestroy
    // skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      lifecycleHandle = componentManager().getSavedStateHandleHolder();
      // When the holder is invalid, it gets this activity's default view-model creation extras.
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second check inside the lock stops two racing threads from each creating a manager.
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

  public void injectActivity() {
    // This throws ClassCastException if the component does not implement FeedbackActivityInjector
    // or this object is not a FeedbackActivity.
    if (!injected) {
      injected = true;
      ((FeedbackActivityInjector) generatedComponent()).injectFeedbackActivity((FeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory becomes the delegate of the returned factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createLifecycleHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
