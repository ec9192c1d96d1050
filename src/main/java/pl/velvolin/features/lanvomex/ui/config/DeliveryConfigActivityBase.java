/*
 * Base activity that connects the delivery config activity to Hilt injection. Its constructor
 * registers a listener that, once the activity's context is available, casts the component to
 * DeliveryConfigActivityInjector and injects the concrete DeliveryConfigActivity once. A lazily
 * built ActivityComponentManager supplies both that component and, after onCreate, a saved-state
 * holder that onDestroy clears. View models are created through a factory routed via the
 * component.
 */
package pl.velvolin.features.lanvomex.ui.config;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class DeliveryConfigActivityBase extends TitledActivity implements GeneratedComponentManagerHolder {
  /**
   * Saved-state holder taken from the component manager, not a context; it stays null when the
   * application is not a GeneratedComponentManager.
   */
  public SavedStateHandleHolder componentContext;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so the listener injects at most once even if it fires again.
   */
  public boolean injectionDone = false;

  public DeliveryConfigActivityBase() {
    // Registered in the constructor so the listener is already in place when the activity's
    // context becomes available.
    setupOnContextAvailableListener();
  }

  private void setupOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  private void initializeComponentContext() {
    // If the application does not implement GeneratedComponentManager, this returns early, componentContext stays null,
    // and onDestroy skips its cleanup.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    componentContext = componentManager().getSavedStateHandleHolder();
    // Creation extras are passed in only when isInvalid() reports true.
    if (componentContext.isInvalid()) {
      componentContext.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentLock) {
        // Second null test under the lock keeps concurrent callers from building two managers; the
        // listener and onCreate share whichever one is built first.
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

  public void injectIfNecessary() {
    if (!injectionDone) {
      injectionDone = true;
      ((DeliveryConfigActivityInjector) generatedComponent()).injectDeliveryConfigActivity((DeliveryConfigActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is fetched once the activity has been created.
    initializeComponentContext();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentContext != null) {
      componentContext.clear();
    }
  }
}
