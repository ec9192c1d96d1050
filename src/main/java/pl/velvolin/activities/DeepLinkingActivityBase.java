/*
 * Base class for DeepLinkingActivity that builds its Hilt component on demand and injects the
 * activity once through DeepLinkingInjector.inject. The listener added at construction fires
 * injectActivityOnce during the context-available dispatch in onCreate. initViewModelComponent
 * then runs after super.onCreate and takes a SavedStateHandleHolder from the same manager. The
 * holder is cleared in onDestroy, and view models are created by Hilt's activity factory wrapping
 * the default one.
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

public abstract class DeepLinkingActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public DeepLinkingActivityBase() {
    super();
    // The listener is added here so it is already registered when ComponentActivity dispatches
    // context availability.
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
    // Both the holder lookup and the extras update are skipped unless the application is a
    // GeneratedComponentManager.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Extras are set only for a holder that reports invalid.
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
    // The unlocked check avoids synchronisation after creation. The locked re-check stops
    // concurrent callers from building two managers.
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
      // Set before the casts, so repeated calls return immediately and the inject call happens at
      // most once per instance.
      injected = true;
      DeepLinkingInjector injector = ((DeepLinkingInjector) generatedComponent());
      // Fails with ClassCastException unless UnsafeCasts.unsafeCast(this) yields a DeepLinkingActivity.
      DeepLinkingActivity deepLinkingActivity = (DeepLinkingActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(deepLinkingActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays as the fallback for view models that Hilt does not provide.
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
    // viewModelComponent is null when initViewModelComponent skipped the assignment, so clear()
    // runs only for a holder that was fetched.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
