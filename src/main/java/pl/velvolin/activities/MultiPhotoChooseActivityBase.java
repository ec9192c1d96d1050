/*
 * Base class for MultiPhotoChooseActivity that injects it once through
 * MultiPhotoChooseActivityInjector, using an ActivityComponentManager built on first use. The
 * context-available listener added by the constructor runs injectActivityOnce during
 * ComponentActivity's onCreate. initViewModelComponent then runs after super.onCreate and pulls a
 * SavedStateHandleHolder from the same manager, supplying extras when the holder is invalid.
 * onDestroy clears it, and view models are created through Hilt's activity factory.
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

public abstract class MultiPhotoChooseActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public MultiPhotoChooseActivityBase() {
    super();
    // The listener must be registered before onCreate dispatches context availability, hence the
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
    // Only a GeneratedComponentManager application gets a view-model component.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras; a valid one is not touched.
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
    // The unlocked read is the fast path after creation. The re-check under componentLock keeps
    // concurrent first calls from creating two managers.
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
      // Flipped first, so a repeated dispatch or a direct call cannot inject twice.
      injected = true;
      MultiPhotoChooseActivityInjector injector = ((MultiPhotoChooseActivityInjector) generatedComponent());
      MultiPhotoChooseActivity multiPhotoChooseActivity = (MultiPhotoChooseActivity) UnsafeCasts.unsafeCast(this);
      injector.injectMultiPhotoChooseActivity(multiPhotoChooseActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory and uses it for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By this point super.onCreate has finished, so the injection from the context-available
    // dispatch has already run.
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Without this check, a non-GeneratedComponentManager application would hit a NullPointerException on destroy.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
