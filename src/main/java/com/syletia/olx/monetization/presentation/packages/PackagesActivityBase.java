package com.syletia.olx.monetization.presentation.packages;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import com.syletia.olx.monetization.presentation.common.BaseToolbarActivity;

import x90.a_2;
import x90.g_2;

/**
 * Base for the packages activity that injects fields once its context is available and ties a
 * component holder to its lifetime.
 */
public abstract class PackagesActivityBase extends BaseToolbarActivity implements c_2 {
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public g_2 componentHolder;

  public PackagesActivityBase() {
    // Registered in the constructor so the listener runs before onCreate bodies in subclasses read
    // injected fields.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PackagesActivityBase.this.inject();
      }
    });
  }

  private void initComponentHolder() {
    // The holder is fetched and configured only when the application implements b_2 and the
    // holder's b() is true; otherwise it may stay null.
    if (getApplication() instanceof b_2 && (componentHolder = componentManager().b()).b()) {
      componentHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final a_2 componentManager() {
    // Double-checked locking on a volatile field, so the manager is created at most once even
    // under concurrent calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void inject() {
    // Setting the flag first keeps repeated context callbacks from injecting twice.
    if (!injected) {
      injected = true;
      ((PackagesActivityInjector) C()).injectActivity((PackagesActivity) e_2.a(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initComponentHolder skipped its assignment.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }
}
