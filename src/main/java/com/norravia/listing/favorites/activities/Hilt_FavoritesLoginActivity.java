package com.norravia.listing.favorites.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import x90.g_2;

public abstract class Hilt_FavoritesLoginActivity extends AppCompatActivity implements ca0.c_2  {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager written
   * by another thread.
   */
  public volatile x90.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are injected at most once, even if the context listener fires
   * again.
   */
  public boolean injected = false;

  public g_2 viewModelComponent;

  public Hilt_FavoritesLoginActivity() {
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
    // Only applications implementing ca0.b_2 get a view-model component; otherwise it stays null
    // and onDestroy skips it.
    if (getApplication() instanceof ca0.b_2) {

      viewModelComponent = getComponentManager().b();
      if (viewModelComponent.b()) {
        viewModelComponent.c(getDefaultViewModelCreationExtras());
      }

    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  /**
   * Double-checked locking: the lock is taken only while the manager is still null, and the inner
   * check stops a second thread creating another one.
   */
  public final x90.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void inject() {
    if (!injected) {
      // Set before the call so a re-entrant inject() during injection does nothing.
      injected = true;
      ((FavoritesLoginActivityInjector) C()).injectFavoritesLoginActivity((FavoritesLoginActivity) ca0.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(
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
    // Null when the application is not a ca0.b_2, since initViewModelComponent then never assigns
    // it.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }
}
