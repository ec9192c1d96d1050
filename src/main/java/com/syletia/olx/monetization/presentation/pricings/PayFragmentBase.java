package com.syletia.olx.monetization.presentation.pricings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import x90.f_2;

/**
 * Base for the pay fragment; it has the same lazy context wrapping and one-time injection as the
 * offerings fragment.
 */
public abstract class PayFragmentBase extends Fragment implements c_2 {
  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;
  public boolean contextInjected;
  public boolean injected = false;

  public PayFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    // Built once, so a later attach keeps the first wrapper.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextInjected = t90.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  @Override
  public Context getContext() {
    // Returns null before attach instead of wrapping a missing context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final f_2 componentManager() {
    // Double-checked locking on a volatile field keeps manager creation to one instance.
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
  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public void inject() {
    // Set first so that the two onAttach overloads never inject twice.
    if (!injected) {
      injected = true;
      ((PayFragmentInjector) C()).injectFragment((PayFragment) e_2.a(this));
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
    // Inflation uses the same wrapped context that getContext returns.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a repeat attach brings an activity different from the wrapped one.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
