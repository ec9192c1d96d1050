package com.syletia.olx.monetization.presentation.activate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import x90.g_2;

/**
 * Sets up the component manager and injection for the activity; injection runs once per instance.
 */
public abstract class BaseActivateActivity extends BaseToolbarActivity implements c_2 {
  public volatile x90.a_2 componentManager;

  /**
   * Guards only the creation of componentManager in getComponentManager.
   */
  public final Object componentLock = new Object();

  public g_2 retainedComponent;

  /**
   * Set before injecting so a second context callback does not inject again.
   */
  public boolean injected = false;

  public BaseActivateActivity() {
    addContextListener();
  }

  // Injects the members as soon as the activity has a context.
  private void addContextListener() {
    // Registered in the constructor so injection happens before any code that uses the injected
    // fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Does nothing unless the application implements b_2, leaving retainedComponent null.
   */
  private void injectIfNeeded() {
    if (this.getApplication() instanceof b_2) {
      retainedComponent = getComponentManager().b();
      // The creation extras are passed only when b() reports they are needed.
      if (retainedComponent.b()) {
        retainedComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  /**
   * Double-checked locking; the volatile field makes the created manager visible to other threads.
   */
  public final x90.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public x90.a_2 createComponentManager() {
    return new x90.a_2(this);
  }

  /**
   * Not synchronized; the flag only prevents repeat calls on the same thread.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ActivateActivityInjector) C()).injectActivity(e_2.<ActivateActivity>a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the default creation extras are available.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped setup, so the check avoids a crash on destroy.
    if (retainedComponent != null) {
      retainedComponent.a();
    }
  }
}
