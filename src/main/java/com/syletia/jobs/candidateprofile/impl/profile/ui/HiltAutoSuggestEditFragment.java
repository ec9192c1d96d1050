package com.syletia.jobs.candidateprofile.impl.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment;

import x90.f_2;

public abstract class HiltAutoSuggestEditFragment extends EditBottomSheetDialogFragment {

  public ContextWrapper componentContext;

  /**
   * Set on first context setup. When true, getContext keeps returning the wrapper after detach.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = t90.a_2.a(super.getContext());
    }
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

  @Override
  public void inject() {
    if (!injected) {
      // The injector comes from e_2.a(this) cast to c_2, because this class does not implement c_2
      // itself.
      injected = true;
      ((AutoSuggestEditFragmentInjector) ((c_2) e_2.a(this)).C()).injectAutoSuggestEditFragment((AutoSuggestEditFragment) e_2.a(this));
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
