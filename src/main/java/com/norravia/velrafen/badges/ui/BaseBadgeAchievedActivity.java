package com.norravia.velrafen.badges.ui;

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

public abstract class BaseBadgeAchievedActivity extends AppCompatActivity implements c_2 {
  public g_2 lifecycleHandle;

  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering here makes injection run once the context is available, during super.onCreate, so
   * fields are set before subclass code that follows that call.
   */
  public BaseBadgeAchievedActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void createLifecycleHandle() {
    // Only when the application implements b_2; otherwise lifecycleHandle stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof b_2) {
      lifecycleHandle = getComponentManager().b();
      if (lifecycleHandle.b()) {
        lifecycleHandle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  public final a_2 getComponentManager() {
    // Double-checked locking; componentManager must stay volatile so other threads never see a
    // half-built instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void injectActivity() {
    if (!injected) {
      // Set before the call, so injection runs at most once per instance, even if it throws.
      injected = true;
      ((BadgeAchievedActivityInjector) C()).injectBadgeAchievedActivity((BadgeAchievedActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createLifecycleHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
