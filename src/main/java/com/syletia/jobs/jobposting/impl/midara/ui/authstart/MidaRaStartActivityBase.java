/*
 * Sets up dependency injection for the start activity through Hilt's activity component manager.
 * The constructor registers a context-available listener that injects the activity once. The
 * manager behind generatedComponent is built lazily on first use and then reused by every later
 * call. After super.onCreate, onCreate takes the saved-state handle holder from that manager and
 * gives it view model creation extras when it is invalid; onDestroy clears the holder. The default
 * view model factory is wrapped so Hilt can supply view models, with the superclass factory as the
 * fallback.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.authstart;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class MidaRaStartActivityBase extends AppCompatActivity implements
        GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so the unlocked first check in componentManager never sees a partly built instance.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so any later call to injectOnce skips injection.
   */
  public boolean injected = false;

  public MidaRaStartActivityBase() {
    setupInjection();
  }

  private void setupInjection() {
    // androidx activities dispatch context-available listeners from onCreate, so injection
    // finishes before initSavedState runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedState() {
    // When the application is not a GeneratedComponentManager, the holder stays null, and onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // A valid holder keeps the extras it has; only an invalid one is given the default
        // creation extras.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager, double-checked under the lock.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponent();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called by componentManager at most once, under componentLock; overriding it changes which
   * manager every later call returns.
   */
  public ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  /**
   * Casts the component to MidaRaStartActivityInjector and this to MidaRaStartActivity, so the
   * runtime object must be a MidaRaStartActivity or the cast throws.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((MidaRaStartActivityInjector) generatedComponent()).inject((MidaRaStartActivity) UnsafeCasts.unsafeCast(this));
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
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Copied to a local so the null check and clear use the same reference.
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
