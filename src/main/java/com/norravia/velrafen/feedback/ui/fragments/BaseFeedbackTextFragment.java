/*
 * Subclass of FeedbackBaseFragment that keeps its own wrapper, flag and injection marker and
 * injects itself as a FeedbackTextFragment. injectFragment is overridden without calling super, so
 * any call to it on this object, including one made from a superclass, runs this version.
 * injected2 then keeps injection to once. getContext() follows the same null rules as the base,
 * but reads contextWrapper2 and disableGetContextFix2.
 */
package com.norravia.velrafen.feedback.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseFeedbackTextFragment extends FeedbackBaseFragment {
  public ContextWrapper contextWrapper2;

  public boolean disableGetContextFix2;

  public boolean injected2 = false;

  public BaseFeedbackTextFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (contextWrapper2 == null) {
      // super.getContext() here is FeedbackBaseFragment's getContext(), not Fragment's, so this
      // wrapper is built around whatever that call returns.
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
      // The component is reached by casting this object to GeneratedComponentManagerHolder, which
      // this class does not declare itself. A ClassCastException follows if no superclass
      // implements it or the component lacks FeedbackTextFragmentInjector.
      injected2 = true;
      ((FeedbackTextFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFeedbackTextFragment((FeedbackTextFragment) UnsafeCasts.unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper2;
    // This compares against contextWrapper2, so a later attach to a different activity throws
    // IllegalStateException.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
