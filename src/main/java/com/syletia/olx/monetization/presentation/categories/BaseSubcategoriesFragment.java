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
 * Fragment base for subcategories with the same wrapper and one-time injection.
 */
public abstract class BaseSubcategoriesFragment extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextReady;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * contentLayoutId goes to Fragment for view inflation.
   */
  public BaseSubcategoriesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Sets the wrapper and contextReady only once, from the first host context.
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
    // Returns null only when there is no host context and no wrapper state allows it.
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
   * Double-checked locking; createComponentManager runs at most once per instance.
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
   * Flag-guarded because onAttach(Context) and onAttach(Activity) both call it.
   */
  public void injectOnAttach() {
    if (!injected) {
      injected = true;
      ((SubcategoriesFragmentInjector) C()).injectSubcategoriesFragment(e_2.<SubcategoriesFragment>a(this));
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
    // Inflates with the wrapped context so views get the fragment component.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached to a different activity than before.
    d_2.c(
        componentContext == null
            || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectOnAttach();
  }
}
