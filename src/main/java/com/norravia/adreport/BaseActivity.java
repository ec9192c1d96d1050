package com.norravia.adreport;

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

/**
 * The Hilt base of AdReportActivity (written in the form of the app's other Hilt_ bases): injects
 * it through AdReportActivityInjector and gives its view models from the app's component.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder  {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager written
   * by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are injected at most once, even if the context listener fires
   * again.
   */
  public boolean injected = false;

  public SavedStateHandleHolder viewModelComponent;

  public BaseActivity() {
    super();
    // Registered in the constructor so injection runs before onCreate, when the context first
    // becomes available.
    addInjectionListener();
  }

  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initViewModelComponent() {
    // Only applications implementing GeneratedComponentManager get a view-model component; otherwise it stays null
    // and onDestroy skips it.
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
   * Double-checked locking: the lock is taken only while the manager is still null, and the inner
   * check stops a second thread creating another one.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void inject() {
    if (!injected) {
      // Set before the call so a re-entrant inject() during injection does nothing.
      injected = true;
      ((AdReportActivityInjector) generatedComponent()).inject((AdReportActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the default view-model creation extras are available.
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, since initViewModelComponent then never assigns
    // it.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }
}
