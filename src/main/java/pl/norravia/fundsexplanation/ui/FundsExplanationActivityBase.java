/*
 * Sets up Hilt injection for the funds explanation screen. It lazily builds one activity component
 * manager and injects the subclass through that component the first time a context is available.
 * It also supplies Hilt's view model factory. After super.onCreate, it ties the saved-state holder
 * to the default view model extras; after onPostCreate, it wires the toolbar's back arrow;
 * onDestroy releases the holder.
 */
package pl.norravia.fundsexplanation.ui;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import resources.ResourceIds;

/**
 * Base for FundsExplanationActivity. Dependencies are set once, from a listener registered in the
 * constructor, which fires during super.onCreate.
 */
public abstract class FundsExplanationActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public FundsExplanationActivityBase() {
    super();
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

  /**
   * Leaves viewModelComponent null unless the application is a GeneratedComponentManager; onDestroy relies on that.
   */
  private void initViewModelComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = componentManager().getSavedStateHandleHolder();
      // Only a holder that reports itself invalid takes this activity's default creation extras; a
      // valid one is left unchanged.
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
   * Volatile, so that a manager published under componentLock is seen by threads that skip the
   * lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two concurrent first callers from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectActivityOnce() {
    // The flag makes repeated listener calls do nothing; because it is set before injecting, a
    // failed injection is not tried again.
    if (!injected) {
      injected = true;
      FundsExplanationActivityInjector injector = ((FundsExplanationActivityInjector) generatedComponent());
      // Throws ClassCastException unless UnsafeCasts.unsafeCast(this) yields an FundsExplanationActivity.
      FundsExplanationActivity fundsExplanationActivity = (FundsExplanationActivity) UnsafeCasts.unsafeCast(this);
      injector.injectFundsExplanationActivity(fundsExplanationActivity);
    }
  }

  public SavedStateHandleHolder viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the context listener has already injected the
    // activity.
    initViewModelComponent();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The layout's bar is in place once the subclass's onCreate has set it: its back arrow goes back.
    this.<Toolbar>findViewById(ResourceIds.toolbar).setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelComponent != null) {
      // Releases the holder taken in onCreate.
      viewModelComponent.clear();
    }
  }

  public boolean injected = false;
}
