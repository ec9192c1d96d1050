/*
 * Base class for AdActivity that creates an ActivityComponentManager on first use and injects the
 * activity through AdActivityInjector no more than once. The constructor's context-available
 * listener triggers injectActivityOnce. ComponentActivity dispatches context availability inside
 * its onCreate, so injection runs before initViewModelComponent, and both use the same manager.
 * onCreate wires up the SavedStateHandleHolder after super.onCreate, and onDestroy clears it. View
 * models are built through the Hilt activity factory, which wraps the default factory.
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

public abstract class AdActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public AdActivityBase() {
    super();
    // The listener has to exist before ComponentActivity dispatches context availability inside
    // onCreate, which is why it is registered in the constructor.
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
    if (getApplication() instanceof GeneratedComponentManager) {
      // Reached only when the application implements GeneratedComponentManager. setExtras(...) with the creation extras is
      // called only when isInvalid() returns true.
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

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check, made without the lock, is the fast path once the manager exists. The
    // re-check inside componentLock keeps a second thread from replacing a manager that another
    // thread has just built.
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
      // Set before injecting, so any later call, from the listener or from anywhere else, does
      // nothing.
      injected = true;
      // Both casts throw ClassCastException if generatedComponent() or UnsafeCasts.unsafeCast(this) return an unexpected type.
      AdActivityInjector injector = ((AdActivityInjector) generatedComponent());
      AdActivity adActivity = (AdActivity) UnsafeCasts.unsafeCast(this);
      injector.injectAdActivity(adActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory handles injected view models and falls back to the superclass
    // factory for the rest.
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
    // Null when the application is not a GeneratedComponentManager, because initViewModelComponent then skips the
    // assignment.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
