package com.norravia.listing.favorites.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import t90.a_2;

public abstract class Hilt_FavoritesTabFragment extends Fragment implements ca0.c_2  {
  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
   */
  public volatile x90.f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void initializeComponentContext() {
    // Built only once; later attaches reuse the first wrapper, which onAttach(Activity) checks
    // belongs to the same activity.
    if (contextWrapper == null) {
      contextWrapper = x90.f_2.b(super.getContext(), this);
      disableGetContext = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment is detached, unless disableGetContext was set when the
    // wrapper was first built.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking so only one component manager is ever created per fragment.
   */
  public final x90.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public x90.f_2 createComponentManager() {
    return new x90.f_2(this);
  }

  public void inject() {
    if (!injected) {
      // Set before the call so both onAttach overloads, which each call inject(), inject only
      // once.
      injected = true;
      ((FavoritesTabFragmentInjector) C()).injectFavoritesTabFragment((FavoritesTabFragment) ca0.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the component context so inflated views get the fragment's
    // injection context.
    return localInflater.cloneInContext(x90.f_2.c(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment reattaches to a different activity than the one the saved wrapper was
    // built from.
    ca0.d_2.c(
        wrapper == null || x90.f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
