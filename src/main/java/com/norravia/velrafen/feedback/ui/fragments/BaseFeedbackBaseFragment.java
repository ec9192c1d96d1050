/*
 * Base fragment that wraps its host context, lazily builds a FragmentComponentManager and injects
 * itself as a FeedbackBaseFragment when attached. Both onAttach overloads cache the wrapper and
 * then inject. getContext() returns that wrapper, and onGetLayoutInflater clones the inflater into
 * a wrapped context. The null check on contextWrapper and the injected flag keep wrapper creation
 * and injection to once per instance.
 */
package com.norravia.velrafen.feedback.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseFeedbackBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Read only when the wrapper is first built and false until then, so getContext() before any
   * attach returns null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseFeedbackBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper and flag are fixed at the first call. A later attach keeps them, and
   * onAttach(Activity) checks that they still match the activity.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detaching, super.getContext() is null. If disableGetContextFix is false, null
    // is returned. If it is true, the wrapper cached from the earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on componentLock means at most one manager per fragment, even under
    // concurrent calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    // The flag is set before injecting, so a second attach callback does not inject again.
    if (!injected) {
      injected = true;
      ((FeedbackBaseFragmentInjector) generatedComponent()).injectFeedbackBaseFragment((FeedbackBaseFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is cached before injection, so getContext() already returns it while fields are
    // being set. AndroidX's onAttach(Context) may also call onAttach(Activity), and the guards
    // make the second pass a no-op.
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater receive the wrapper built from this fragment as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // This throws IllegalStateException if the cached wrapper belongs to a different activity,
    // which means the instance was attached to a new activity while keeping its old wrapper.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
