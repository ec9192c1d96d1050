package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import x90.f_2;

public abstract class HiltApplicationsListCancelDialogFragment extends androidx.fragment.app.k_2
    implements c_2 {
  public ContextWrapper componentContext;

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject(), since both onAttach overloads call it.
   */
  public boolean injected = false;

  /**
   * When true, getContext keeps returning the wrapper after detach.
   */
  public boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = t90.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless disableGetContextFix is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return w90.a_2.b(
            this,
            defaultViewModelProviderFactory);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from f_2.c rather than the unwrapped one.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  public final f_2 componentManager() {
    // Double-checked locking. The field is volatile so other threads see a fully built instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
   * The target is cast to ApplicationsListCancelDialogFragment. Any other subclass fails here with
   * ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ApplicationsListCancelDialogFragmentInjector) C()).injectApplicationsListCancelDialogFragment((ApplicationsListCancelDialogFragment) e_2.a(this));
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = componentContext;
    // Fails when attached again to a different activity than the one wrapped earlier.
    d_2.c(wrapperActivity == null || f_2.d(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
