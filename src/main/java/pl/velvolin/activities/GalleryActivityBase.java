/*
 * Base class that injects GalleryActivity once through
 * GalleryActivityInjector.injectGalleryActivity, using a lazily created ActivityComponentManager.
 * The context-available listener registered in the constructor drives the injection during
 * ComponentActivity's onCreate. initViewModelComponent then runs after super.onCreate, fetches a
 * SavedStateHandleHolder from the same manager and sets its extras when invalid. onDestroy clears
 * that holder, and view models are created through Hilt's activity factory.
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

public abstract class GalleryActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public GalleryActivityBase() {
    super();
    // Added at construction so the listener is registered before onCreate dispatches context
    // availability.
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
    // If the application is not a GeneratedComponentManager, nothing here runs and
    // viewModelComponent stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // componentManager may create the manager here if generatedComponent() has not been called yet.
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Extras are set only when isInvalid() is true; otherwise the holder is left as it is.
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
    // The volatile read skips the lock once the manager exists. The locked second check makes
    // createComponentManager run once per instance.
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
      // Set before the casts, so later listener or direct calls return without injecting again.
      injected = true;
      GalleryActivityInjector injector = ((GalleryActivityInjector) generatedComponent());
      GalleryActivity galleryActivity = (GalleryActivity) UnsafeCasts.unsafeCast(this);
      // injectGalleryActivity receives this instance cast to GalleryActivity; the cast throws
      // ClassCastException for any other runtime type.
      injector.injectGalleryActivity(galleryActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to DefaultViewModelFactories.getActivityFactory, passing in the framework default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the context-available injection has already
    // happened.
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null unless initViewModelComponent found a GeneratedComponentManager application.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
