/*
 * Gives the change-zone fragment its Hilt injection steps: on attach it wraps the host context
 * once, builds the fragment component lazily and injects members only on the first call. Both
 * onAttach overloads run injectIfNeeded and then injectFragment. getContext and the layout
 * inflater hand out the wrapped context instead of the raw one. The component manager is created
 * under componentLock, while componentContext and injected are plain fields set on first use.
 */
package com.syletia.olx.monetization.presentation.zones;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ChangeZoneFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Wrapper built from the first base context and never reset, so later attaches reuse it and it
   * stays tied to the first host.
   */
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix when the wrapper is made; getContext uses it to decide whether
   * the wrapper is still returned after the base context is gone.
   */
  public boolean contextInjected;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully published manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Becomes true before the inject call, so a later onAttach does not inject the members again.
   */
  public boolean injected = false;

  public ChangeZoneFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, so the first call here also creates the manager.
    return componentManager().generatedComponent();
  }

  private void injectIfNeeded() {
    // Only the first call builds the wrapper; once componentContext is non-null, later calls do
    // nothing.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless contextInjected is true; in that case the earlier
    // wrapper keeps being returned after detach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested from this fragment are created through
    // Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
       * Gets the component managing injection for this {@link Fragment}.
       *
       * @return the component.
       */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the field is set, and the inner
    // check stops two threads from each creating a manager.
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
    // The flag is set before the cast and the inject call, so if injection throws it is not
    // retried on the next attach.
    if (!injected) {
      injected = true;
      ((ChangeZoneFragmentInjector) generatedComponent()).injectChangeZoneFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    // If both attach overloads run for one attach, the null check in injectIfNeeded and the
    // injected flag make the second run do nothing.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater inside a component wrapper, so views inflated by this fragment see the
    // fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws if the fragment is re-attached to a different activity than the one the existing
    // wrapper resolves to; the first attach passes because componentContext is still null.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    injectFragment();
  }
}
