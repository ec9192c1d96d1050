package com.norravia.velrafen.feedback.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import t90.a_2;

import x90.f_2;

public abstract class BaseFeedbackTextFragment extends FeedbackBaseFragment {
  /**
   * Separate from the superclass fields, so this class keeps its own wrapper and injection state.
   */
  public ContextWrapper contextWrapper2;

  public boolean disableGetContextFix2;

  public boolean injected2 = false;

  public BaseFeedbackTextFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Wraps whatever super.getContext() returns at first attach.
    if (contextWrapper2 == null) {
      contextWrapper2 = f_2.b(super.getContext(), this);
      disableGetContextFix2 = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix2) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper2;
  }

  @Override
  public void injectFragment() {
    if (!injected2) {
      injected2 = true;
      ((FeedbackTextFragmentInjector) ((c_2) e_2.a(this)).C()).injectFeedbackTextFragment((FeedbackTextFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compared against this class's own wrapper, not the superclass's.
    ContextWrapper wrappedActivity = contextWrapper2;
    d_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
