/*
 * Base class that injects PasswordChangedActivity once through PasswordChangedInjector, using an
 * ActivityComponentManager created lazily under a lock. The listener added in the constructor
 * calls injectActivityOnce when ComponentActivity's onCreate dispatches context availability.
 * After super.onCreate, initViewModelComponent fetches a SavedStateHandleHolder from the same
 * manager and sets its extras if invalid. onDestroy clears it, and view models come from Hilt's
 * activity factory wrapping the default one.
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

public abstract class PasswordChangedActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public PasswordChangedActivityBase() {
    super();
    // Added at construction so the listener is in place for the context-available dispatch in
    // onCreate.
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
    // For a non-GeneratedComponentManager application, this block is skipped and
    // viewModelComponent is never assigned.
    if (getApplication() instanceof GeneratedComponentManager) {
      // The manager may be created here for the first time if generatedComponent() has not run yet.
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Extras are applied only to a holder that reports invalid.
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
    // Double-checked locking: the volatile read avoids the lock after creation, and the locked
    // re-check builds the manager only once.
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
      // Set before the casts, so a second call returns immediately; a failed injection leaves it
      // true and is not retried.
      injected = true;
      PasswordChangedInjector injector = ((PasswordChangedInjector) generatedComponent());
      PasswordChangedActivity passwordChangedActivity = (PasswordChangedActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(passwordChangedActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory remains the fallback for view models that Hilt does not create.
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
    if (viewModelComponent != null) {
      // Null when the application is not a GeneratedComponentManager.
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
