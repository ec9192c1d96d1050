package com.syletia.olx.monetization.presentation.paymentshistory;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import x90.a_2;
import x90.g_2;

/**
 * Base for the payments history activity; it follows the same injection and holder lifetime as the
 * other activity bases.
 */
public abstract class PaymentsHistoryActivityBase extends AppCompatActivity implements c_2 {
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public g_2 componentHolder;

  public PaymentsHistoryActivityBase() {
    // Registered in the constructor so injection happens before subclass onCreate code runs.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PaymentsHistoryActivityBase.this.inject();
      }
    });
  }

  private void initComponentHolder() {
    // The assignment runs only when the application is a b_2; the holder's c() is called only when
    // its b() is true.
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
    // Double-checked locking on a volatile field keeps manager creation to a single instance.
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
    // Guards against a second injection if the context callback fires again.
    if (!injected) {
      injected = true;
      ((PaymentsHistoryActivityInjector) C()).injectActivity((PaymentsHistoryActivity) e_2.a(this));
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
    // Null when the application was not a b_2.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }
}
