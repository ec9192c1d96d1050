package com.syletia.olx.monetization.presentation.zones;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for ChangeZoneFragment that sets up its injection component and context on attach.
 */
public abstract class ChangeZoneFragmentBase extends Fragment implements ca0.c_2 {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  public volatile x90.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ChangeZoneFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  private void injectIfNeeded() {
    // The wrapper is created only once; later calls keep the first wrapped context.
    if (componentContext == null) {
      componentContext = x90.f_2.b(super.getContext(), this);
      contextInjected = t90.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach there is no context, so return null rather than build a wrapper from nothing.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
       * Gets the component managing injection for this {@link Fragment}.
       *
       * @return the component.
       */
  public final x90.f_2 componentManager() {
    // Double-checked locking: the volatile field keeps the unlocked read consistent, and the lock
    // stops two managers from being created.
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
  public x90.f_2 createComponentManager() {
    return new x90.f_2(this);
  }

  /**
       * Inject the Fragment when implemented in a parent
       */
  public void injectFragment() {
    // Guards against a second injection when both onAttach overloads run for the same attach.
    if (!injected) {
      injected = true;
      ((ChangeZoneFragmentInjector) C()).injectChangeZoneFragment(ca0.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the component context so views inflated here can reach the
    // fragment's component.
    return inflater.cloneInContext(x90.f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A retained fragment reattached to a different activity would keep the old wrapper, so this
    // check rejects that case.
    ca0.d_2.c(wrappedActivity == null || x90.f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    injectFragment();
  }
}
