package com.syletia.olx.monetization.presentation.categories;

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
 * Same wrapping and one-time injection as the other fragments, with a layout id passed to
 * Fragment.
 */
public abstract class BaseCategoriesFragment extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextReady;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * contentLayoutId is handed to Fragment so the view is inflated from that layout.
   */
  public BaseCategoriesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs once; contextReady is computed from the first host context only.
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
    // Null before attach unless the wrapper state says otherwise; afterwards the same wrapper each
    // time.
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

  /**
   * Double-checked locking on componentLock; volatile makes the result safe to read without the
   * lock.
   */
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
   * Guarded by the flag because both onAttach overloads call this.
   */
  public void injectOnAttach() {
    if (!injected) {
      injected = true;
      ((CategoriesFragmentInjector) C()).injectCategoriesFragment(e_2.<CategoriesFragment>a(this));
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
    // Cloning keeps the base inflater and gives the clone the component context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to another activity fails because the wrapper still points at the old one.
    d_2.c(
        componentContext == null
            || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectOnAttach();
  }
}
