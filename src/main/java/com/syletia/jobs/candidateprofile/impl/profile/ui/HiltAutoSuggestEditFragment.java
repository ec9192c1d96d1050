/*
 * Hilt injection base for AutoSuggestEditFragment, built on EditBottomSheetDialogFragment. Both
 * onAttach overloads build the component context wrapper once and then call inject(). inject()
 * injects through AutoSuggestEditFragmentInjector at most once per instance. The class has no
 * component manager of its own and reaches the component by casting itself to
 * GeneratedComponentManagerHolder, so that cast fails unless the concrete fragment implements the
 * interface.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltAutoSuggestEditFragment extends EditBottomSheetDialogFragment {

  public ContextWrapper componentContext;

  /**
   * While false, getContext returns null whenever the base context is null, such as before attach.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // disableGetContextFix is only set alongside the wrapper, so before the first attach it is
    // false and this returns null.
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
    // Inflated views get the context from createContextWrapper rather than the unwrapped one.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void inject() {
    if (!injected) {
      // The injector comes from this cast to GeneratedComponentManagerHolder, because this class does not implement it
      // itself.
      injected = true;
      ((AutoSuggestEditFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAutoSuggestEditFragment((AutoSuggestEditFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = componentContext;
    // A repeated attach must resolve to the same activity as the existing wrapper; otherwise
    // checkState fails with the message below.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
