package com.syletia.olx.monetization.presentation.zones;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for ZonesFragment; it builds the component on first use and injects once on attach.
 */
public abstract class ZonesFragmentBase extends Fragment implements ca0.c_2 {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  public volatile x90.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ZonesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  private void injectIfNeeded() {
    // The context and flag are computed together on first need and never refreshed.
    if (componentContext == null) {
      componentContext = x90.f_2.b(super.getContext(), this);
      contextInjected = t90.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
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
    // Lazy creation under a lock; overriding createComponentManager changes what is stored here.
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
    // A second attach skips injection because the flag stays true for the fragment's lifetime.
    if (!injected) {
      injected = true;
      ((ZonesFragmentInjector) C()).injectZonesFragment(ca0.e_2.a(this));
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
    return inflater.cloneInContext(x90.f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The check passes when there is no wrapper yet or the wrapper wraps this same activity.
    ca0.d_2.c(wrappedActivity == null || x90.f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    injectFragment();
  }
}
