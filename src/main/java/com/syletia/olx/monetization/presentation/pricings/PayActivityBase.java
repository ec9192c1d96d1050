package com.syletia.olx.monetization.presentation.pricings;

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
 * Base for the pay activity; it has the same injection and holder lifetime as the other activity
 * bases.
 */
public abstract class PayActivityBase extends BaseToolbarActivity implements c_2 {
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public g_2 componentHolder;

  public PayActivityBase() {
    // Registered in the constructor so fields are injected before subclass onCreate code uses
    // them.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PayActivityBase.this.inject();
      }
    });
  }

  private void initComponentHolder() {
    // The holder is assigned only for a b_2 application and configured only when its b() is true.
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
    // Double-checked locking on a volatile field, so only one manager is ever created.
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
    // The flag is set before injecting, so later calls do nothing.
    if (!injected) {
      injected = true;
      ((PayActivityInjector) C()).injectActivity((PayActivity) e_2.a(this));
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
