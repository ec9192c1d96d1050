/*
 * Creates an activity component for BottomNavigationActivity lazily and injects it once through
 * BottomNavigationInjector.inject. The flow starts with the context-available listener added in
 * the constructor, which reaches injectActivityOnce during the context dispatch in
 * ComponentActivity's onCreate. initViewModelComponent then reuses the same component manager
 * after super.onCreate. onDestroy clears the SavedStateHandleHolder that initViewModelComponent
 * fetches, and view models are created through DefaultViewModelFactories.
 */
package pl.velvolin.activities;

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

public abstract class BottomNavigationActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public BottomNavigationActivityBase() {
    super();
    // Registration has to happen at construction so the listener is present before onCreate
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
    // Without a GeneratedComponentManager application, the holder is never fetched, and the null
    // check in onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      if (viewModelComponent.isInvalid()) {
        viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable, but called only once per instance, inside the lock in componentManager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field makes a manager built by one thread visible to others. The re-check under
    // the lock allows only one creation.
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
      // Flipped before the cast, so calls after the first return at once, even if injection
      // failed.
      injected = true;
      BottomNavigationInjector injector = ((BottomNavigationInjector) generatedComponent());
      BottomNavigationActivity bottomNavigationActivity = (BottomNavigationActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(bottomNavigationActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, so injection from the context-available dispatch has already
    // run and created the manager.
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
