/*
 * Gives the zones fragment its Hilt injection steps: the host context is wrapped once, the
 * component manager is created lazily, and members are injected only on the first call. Both
 * onAttach overloads wrap and then inject. getContext and onGetLayoutInflater expose the wrapped
 * context so lookups and inflated views reach the fragment component. The Activity overload
 * rejects a re-attach to a different activity, because the wrapper is never rebuilt.
 */
package com.syletia.olx.monetization.presentation.zones;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ZonesFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created from the first base context and kept for the fragment's lifetime; the re-attach check
   * compares against the activity behind it.
   */
  public ContextWrapper componentContext;

  /**
   * Stored from FragmentGetContextFix at wrapping time; when true, getContext keeps returning the
   * wrapper even after the base context is null.
   */
  public boolean contextInjected;

  /**
   * Volatile so the unlocked read in componentManager sees a completely built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Once true, injectFragment returns without touching the component.
   */
  public boolean injected = false;

  public ZonesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager on demand via componentManager.
    return componentManager().generatedComponent();
  }

  private void injectIfNeeded() {
    // Wrapping happens once; later calls find componentContext set and return.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment with contextInjected false gets null, matching the plain Fragment
    // behaviour.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands ViewModel creation for this fragment to Hilt's fragment factory, wrapping the plain
    // default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
       * Gets the component managing injection for this {@link Fragment}.
       *
       * @return the component.
       */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked creation: only the first caller under the lock builds the manager, and later
    // callers skip the lock.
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
    // The flag is set ahead of the inject call, so injection is attempted at most once per
    // instance, even if it fails.
    if (!injected) {
      injected = true;
      ((ZonesFragmentInjector) generatedComponent()).injectZonesFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    // Wrap before inject, mirrored in the Activity overload; a repeat call does nothing.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context that carries this fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws when attached to a different activity than the one the existing wrapper resolves to;
    // a null wrapper means first attach, which always passes.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    injectFragment();
  }
}
