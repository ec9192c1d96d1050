package com.syletia.olx.monetization.presentation.activate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import x90.f_2;

/**
 * Wraps the fragment context and injects on attach, at most once per instance.
 */
public abstract class BaseActivateFragment extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  /**
   * Captured once with the wrapper; lets getContext keep answering after the host context goes
   * away.
   */
  public boolean contextReady;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Built only on first call; later attaches reuse the same wrapper.
   */
  private void initializeContextWrapper() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextReady = t90.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  @Override
  public Context getContext() {
    // Returns null only before attach and when no wrapper state allows it.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * The flag is set first so the second onAttach overload does not inject again.
   */
  public void injectOnAttach() {
    if (!injected) {
      injected = true;
      ((ActivateFragmentInjector) C()).injectFragment(e_2.<ActivateFragment>a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    injectOnAttach();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned on the wrapped context so inflated views see the component context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a fragment is reattached to a different activity than its wrapper holds.
    d_2.c(
        componentContext == null
            || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectOnAttach();
  }
}
