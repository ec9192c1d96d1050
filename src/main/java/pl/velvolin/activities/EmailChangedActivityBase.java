/*
 * Base class that injects EmailChangedActivity once through EmailChangedInjector, using an
 * ActivityComponentManager created on first access. The constructor registers a context-available
 * listener. The listener calls injectActivityOnce while ComponentActivity's onCreate dispatches
 * context availability, which is before initViewModelComponent runs after super.onCreate. That
 * method links a SavedStateHandleHolder from the same manager and gives it creation extras when
 * invalid, and onDestroy clears it. View models come from Hilt's activity factory.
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

public abstract class EmailChangedActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public EmailChangedActivityBase() {
    super();
    // Registration has to precede the context-available dispatch in onCreate, so it happens in the
    // constructor.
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
    // A non-GeneratedComponentManager application leaves viewModelComponent unassigned.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives getDefaultViewModelCreationExtras; a valid one keeps what
      // it has.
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

  /**
   * Volatile is required by the unlocked first read in componentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check without the lock is the common fast path. The re-check under componentLock
    // lets only one thread call createComponentManager.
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
      // Set ahead of injection, so any later call is a no-op; a failed injection is not retried.
      injected = true;
      // Throws ClassCastException if generatedComponent() returns something that is not an EmailChangedInjector.
      EmailChangedInjector injector = ((EmailChangedInjector) generatedComponent());
      EmailChangedActivity emailChangedActivity = (EmailChangedActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(emailChangedActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt-built view models and ordinary ones are both
    // served.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // initViewModelComponent runs only after super.onCreate has finished, including the injection
    // triggered during it.
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null-checked because a non-GeneratedComponentManager application never assigns it.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
