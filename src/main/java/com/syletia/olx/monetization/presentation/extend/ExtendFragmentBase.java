/*
 * Fragment base for the extension screen that injects dependencies through Dagger Hilt. Either
 * onAttach overload wraps the host context once and then injects the fragment once via its
 * component cast to ExtendFragmentInjector. The FragmentComponentManager behind that component is
 * built lazily under a lock. The same wrapper backs getContext and the cloned layout inflater. It
 * uses Fragment's no-argument constructor, so no layout id is fixed here.
 */
package com.syletia.olx.monetization.presentation.extend;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ExtendFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix on first setup; true lets getContext return the wrapper even
   * once the framework context is null.
   */
  public boolean contextAvailable;

  /**
   * Volatile so the unlocked check in getComponentManager can safely observe a manager built on
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run for the same attach.
   */
  public boolean injectionDone = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      // Guarded by the null check, so the wrapper is built from the first non-null context and
      // then kept.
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
    // For example, after detach super.getContext() is null; this returns null unless
    // contextAvailable was set true.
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
      // The lock is entered only while the field is still null; the re-check inside keeps creation
      // to one manager.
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
      // Flag first, then inject, so a reentrant call during injection is a no-op.
      injectionDone = true;
      ((ExtendFragmentInjector)generatedComponent()).inject(UnsafeCasts.<ExtendFragment>unsafeCast(this));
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
    // Inflated views get the fragment-scoped wrapper as their context through this cloned
    // inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is reattached to an activity other than the one its existing wrapper
    // belongs to.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNecessary();
  }
}
