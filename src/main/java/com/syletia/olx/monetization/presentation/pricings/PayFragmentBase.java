/*
 * Adds Hilt wiring to PayFragment. The constructor forwards a layout id to Fragment. Each onAttach
 * overload wraps the host context once and then injects fields, with a flag keeping injection to
 * one run. getContext returns the cached wrapper, and the layout inflater is cloned around a
 * wrapper tied to this fragment. A lazily created FragmentComponentManager supplies the component
 * that inject() reaches through generatedComponent().
 */
package com.syletia.olx.monetization.presentation.pricings;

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

public abstract class PayFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() safely publishes the manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;
  /**
   * When true, getContext returns the cached wrapper even after detach, when super.getContext() is
   * null.
   */
  public boolean contextInjected;
  public boolean injected = false;

  public PayFragmentBase(int contentLayoutId) {
    // AndroidX Fragment's int constructor makes the default onCreateView inflate this layout.
    super(contentLayoutId);
  }

  private void ensureContext() {
    // Only the first call builds the wrapper; later calls, including repeated attaches, reuse it.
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
    // This covers a detached fragment with the flag unset: it returns null rather than wrapping a
    // null context.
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
    // The fast path avoids the lock after creation. The inner check stops two threads that both
    // saw null from creating two managers.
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
      // The flag is set before injecting, so the second attach overload does not inject again. The
      // cast requires the component to implement PayFragmentInjector and this to be a PayFragment.
      injected = true;
      ((PayFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<PayFragment>unsafeCast(this));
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
    // Views inflated by this fragment see a wrapper tied to it instead of the plain host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because componentContext is still null. Reattaching to a different
    // activity fails the check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
