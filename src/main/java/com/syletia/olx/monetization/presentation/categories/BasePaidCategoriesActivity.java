package com.syletia.olx.monetization.presentation.categories;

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
 * Activity base that injects once on first context and keeps a retained component until destroy.
 */
public abstract class BasePaidCategoriesActivity extends BaseToolbarActivity implements c_2 {
  public volatile x90.a_2 componentManager;

  public final Object componentLock = new Object();

  public g_2 retainedComponent;

  public boolean injected = false;

  /**
   * The listener must be added in the constructor to run before onCreate completes.
   */
  public BasePaidCategoriesActivity() {
    addContextListener();
  }

  // Injects the members as soon as the activity has a context.
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Skipped entirely when the application is not b_2, so retainedComponent stays null.
   */
  private void injectIfNeeded() {
    if (this.getApplication() instanceof b_2) {
      retainedComponent = getComponentManager().b();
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
   * Created lazily under the lock; the volatile read avoids locking after the first call.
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
   * The flag is set before the cast so a failed cast still blocks a second attempt.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PaidCategoriesActivityInjector) C()).injectPaidCategoriesActivity(e_2.<PaidCategoriesActivity>a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After super.onCreate, when the creation extras can be read.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null check needed because injectIfNeeded may not have set the component.
    if (retainedComponent != null) {
      retainedComponent.a();
    }
  }
}
