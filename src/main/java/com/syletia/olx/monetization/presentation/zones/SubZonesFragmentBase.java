/*
 * Gives the sub-zones fragment its Hilt injection steps. Attaching wraps the host context once,
 * creates the fragment component on demand and injects members only on the first call. Each
 * onAttach overload calls injectIfNeeded before injectFragment, and getContext and the inflater
 * return the wrapped context. The manager is created under componentLock, while componentContext
 * and injected are plain fields that never reset.
 */
package com.syletia.olx.monetization.presentation.zones;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SubZonesFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built once from the base context; a later attach keeps this wrapper, which binds the fragment
   * to its first activity.
   */
  public ContextWrapper componentContext;

  /**
   * Result of FragmentGetContextFix, read when the wrapper is made; it decides whether getContext
   * still returns the wrapper after detach.
   */
  public boolean contextInjected;

  /**
   * Volatile so a thread that skips the lock still sees a fully constructed manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guard that limits member injection to the first attach.
   */
  public boolean injected = false;

  public SubZonesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use through componentManager.
    return componentManager().generatedComponent();
  }

  private void injectIfNeeded() {
    // A non-null wrapper means wrapping already happened, so later calls are no-ops.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the base context is null and contextInjected is false, this reports no context instead
    // of building a wrapper around null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation for this fragment through Hilt's fragment factory, with
    // the plain factory as fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
       * Gets the component managing injection for this {@link Fragment}.
       *
       * @return the component.
       */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The unlocked check keeps the common path cheap; the check under the lock stops a second
    // manager being created by a racing thread.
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
       * Creates the component manager to be returned by {@link #componentManager()}. This can be
       * overridden to provide an alternate component manager implementation.
       *
       * @return the newly created component manager.
       */
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
       * Inject the Fragment when implemented in a parent
       */
  public void injectFragment() {
    // Set before injecting, so a second attach or an exception during injection never leads to a
    // second injection attempt.
    if (!injected) {
      injected = true;
      ((SubZonesFragmentInjector) generatedComponent()).injectSubZonesFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    // The same wrap-then-inject order runs in both overloads; the guards make a repeat call
    // harmless.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped with this fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws when the activity differs from the one behind the existing wrapper; on first attach
    // the wrapper is null and the check passes.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    injectFragment();
  }
}
