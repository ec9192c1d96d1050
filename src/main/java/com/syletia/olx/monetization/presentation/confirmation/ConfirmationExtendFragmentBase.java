/*
 * Fragment base that connects a fragment to Dagger Hilt injection. On attach it wraps the host
 * context, builds one FragmentComponentManager on first use, and asks that manager's component,
 * cast to ConfirmationExtendFragmentInjector, to inject the fragment a single time. The wrapped
 * context is what getContext returns and what the layout inflater is cloned with, so both lookups
 * go through the fragment's component. Injection casts this to ConfirmationExtendFragment, so that
 * class must be the concrete subclass.
 */
package com.syletia.olx.monetization.presentation.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ConfirmationExtendFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
   * returning the wrapper after the framework context has gone null.
   */
  public boolean contextAvailable;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a manager that another thread
   * has fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNecessary, since either onAttach overload may run and each of them asks for
   * injection.
   */
  public boolean injectionDone = false;

  public ConfirmationExtendFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      // Runs only while no wrapper exists, so later attaches reuse the first wrapper instead of
      // replacing it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null; with contextAvailable false this returns null,
    // otherwise the old wrapper is still handed out.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get or create the instance of {@link FragmentComponentManager}.
   *
   * @see FragmentComponentManager
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: once set, the volatile read skips the lock, and the second check
      // stops two racing threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden by subclasses to create custom
   * component managers.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNecessary() {
    if (!injectionDone) {
      // The flag is set before inject is called, so a nested call during injection does not inject
      // a second time.
      injectionDone = true;
      ((ConfirmationExtendFragmentInjector)generatedComponent()).inject(UnsafeCasts.<ConfirmationExtendFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapped context makes every view inflated by this fragment see the
    // fragment-scoped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On the first attach the wrapper is null and the check passes; reattaching to a different
    // activity than the one the wrapper came from throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNecessary();
  }
}
