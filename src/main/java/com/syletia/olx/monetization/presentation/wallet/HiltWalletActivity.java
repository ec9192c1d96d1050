/*
 * Base activity that connects a WalletActivity to a Hilt component and keeps a
 * SavedStateHandleHolder for its view models. The constructor registers a listener, so members are
 * injected once the context becomes available, and a flag limits injectMembers to one run. After
 * super.onCreate, injectIfNeeded gets the holder from the lazily built component manager and
 * supplies creation extras if the holder is invalid. onDestroy clears the holder.
 */
package com.syletia.olx.monetization.presentation.wallet;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWalletActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Holder taken from the component manager; it carries saved-state data for Hilt view models and
   * is cleared in onDestroy.
   */
  public SavedStateHandleHolder componentHolder;

  /**
   * Defers injection until a context is available; the listener is registered from the
   * constructor, so it is in place before creation starts.
   */
  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  private final void injectIfNeeded() {
    // Without a GeneratedComponentManager application, componentHolder stays null and onDestroy
    // skips clear().
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }

    // The manager is normally already built by then, because injectMembers reaches it through
    // generatedComponent().
    componentHolder = componentManager().getSavedStateHandleHolder();

    // An invalid holder has no extras yet, so it receives this activity's default view model
    // creation extras.
    if (componentHolder.isInvalid()) {
      componentHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * A lazily generated component manager to use during injection.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * A lock object for synchronizing access to the component manager.
   */
  public final Object componentLock = new Object();

  /**
   * Returns the component manager of this activity, creating it on first use.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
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
   * Creates a new component manager instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Whether the members have already been injected.
   */
  public boolean injected = false;

  /**
   * The flag is set before the injector runs, so a repeated or re-entrant call does nothing. The
   * cast assumes this object is a WalletActivity and its component implements
   * WalletActivityInjector.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((WalletActivityInjector) this.generatedComponent()).injectWalletActivity((WalletActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The first call creates the component manager through the lazy accessor.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Wraps the base factory with Hilt's activity factory, which becomes the default for view models
   * of this activity.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Registering here means subclasses get injected without calling injectMembers themselves.
   */
  public HiltWalletActivity() {
    this.registerContextListener();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only after the base class finishes onCreate.
    this.injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Clearing comes after super.onDestroy, so the base class completes its teardown first.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
