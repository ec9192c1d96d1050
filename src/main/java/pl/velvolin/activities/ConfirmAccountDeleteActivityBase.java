/*
 * Base class for ConfirmAccountDeleteActivity that injects it once through
 * ConfirmAccountDeleteInjector, using a component from a lazily built ActivityComponentManager. A
 * listener added in the constructor runs injectActivityOnce when the context becomes available.
 * After super.onCreate, onCreate pulls a SavedStateHandleHolder from that same manager and fills
 * in its extras when it is invalid. onDestroy clears the holder, and view model creation goes
 * through Hilt's activity factory.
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

public abstract class ConfirmAccountDeleteActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public ConfirmAccountDeleteActivityBase() {
    super();
    // Registering in the constructor ensures the listener exists before context availability is
    // dispatched.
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
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // The extras come from getDefaultViewModelCreationExtras and are applied only to an invalid
      // holder; a valid holder is left unchanged.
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

  /**
   * Creates the manager lazily. generatedComponent() and initViewModelComponent both go through here, so whichever
   * runs first creates it.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock because another thread may have created the manager
        // between the first check and taking componentLock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectActivityOnce() {
    if (!injected) {
      // Set before the inject call, so a second context-available dispatch or a direct call cannot
      // inject twice.
      injected = true;
      ConfirmAccountDeleteInjector injector = ((ConfirmAccountDeleteInjector) generatedComponent());
      ConfirmAccountDeleteActivity confirmAccountDeleteActivity = (ConfirmAccountDeleteActivity) UnsafeCasts.unsafeCast(this);
      // initViewModelComponent uses the same component manager, so injection and the view-model
      // holder come from one manager instance.
      injector.inject(confirmAccountDeleteActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories.getActivityFactory instead of returning it directly.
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
    // Needed because viewModelComponent is assigned only in initViewModelComponent, and only for a
    // GeneratedComponentManager application.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
