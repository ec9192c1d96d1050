/*
 * Adds Hilt wiring to OfferingsFragment. A FragmentComponentManager is created lazily and supplies
 * the component. Both onAttach overloads first wrap the host context once through ensureContext
 * and then inject fields. getContext and the layout inflater hand out context wrappers tied to
 * this fragment. inject() reaches the component through generatedComponent(), so the manager is
 * built on first use. A flag limits injection to once per instance, although both attach callbacks
 * call it.
 */
package com.syletia.olx.monetization.presentation.offerings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class OfferingsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager() publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;
  /**
   * When true, getContext keeps returning the cached wrapper even after super.getContext() becomes
   * null on detach.
   */
  public boolean contextInjected;
  public boolean injected = false;

  private void ensureContext() {
    // Once set, the wrapper is never replaced, so later attaches reuse the first one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // This branch covers a detached fragment with the flag unset: it returns null instead of
    // wrapping a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final FragmentComponentManager componentManager() {
    // The unsynchronized read skips the lock once a manager exists. The second check inside the
    // lock stops two threads that both saw null from creating two managers.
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
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so the second attach callback returns without injecting
      // again. The cast below requires the component to implement OfferingsFragmentInjector and
      // this instance to be an OfferingsFragment.
      injected = true;
      ((OfferingsFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<OfferingsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned clone see a wrapper tied to this fragment rather than
    // the plain host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because componentContext is still null. A later attach fails if the
    // cached wrapper belongs to a different activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
