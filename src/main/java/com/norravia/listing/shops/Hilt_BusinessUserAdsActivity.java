package com.norravia.listing.shops;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that creates its component manager on demand and injects itself when a context
 * first appears.
 */
public abstract class Hilt_BusinessUserAdsActivity extends AppCompatActivity
    implements ca0.c_2 {
  public volatile x90.a_2 componentManager;

  public final Object componentLock = new Object();

  public x90.g_2 componentLifecycle;

  public boolean injected = false;

  public x90.a_2 createComponentManager() {
    return new x90.a_2(this);
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  /**
   * The volatile read skips the lock once the manager exists; the second null check inside the
   * lock stops two threads from both creating one.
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

  // Injects the activity's members once, the first time a context becomes available.
  public void injectActivity() {
    // The flag is flipped before injecting, so later context callbacks are no-ops.
    if (!injected) {
      injected = true;
      ((BusinessUserAdsActivityInjector) C())
          .injectBusinessUserAdsActivity((BusinessUserAdsActivity) ca0.e_2.a(this));
    }
  }

  public Hilt_BusinessUserAdsActivity() {
    super();
    // The listener must be registered here so it is in place before the first context-available
    // event.
    registerInjector();
  }

  private void registerInjector() {
    // Register the on context available listener to inject the activity.
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initViewModelExtras() {
    final Application app = getApplication();
    // Applications that do not implement ca0.b_2 leave componentLifecycle null.
    if (app instanceof ca0.b_2) {
      this.componentLifecycle = getComponentManager().b();
      if (this.componentLifecycle.b()) {
        this.componentLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelExtras();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards the case where setup in initViewModelExtras never ran.
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }
}
