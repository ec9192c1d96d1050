/*
 * Fragment base that, on attach, stores a FragmentComponentManager-wrapped host context. It
 * injects the instance as an AdSectionSellerFragment through a lazily built
 * FragmentComponentManager. getContext hands out the wrapper, inflated views get a wrapped
 * context, and view models come through Hilt's fragment factory. componentContext, contextChecked
 * and injected are set once, and a reattach to a different activity fails the precondition check.
 */
package pl.velvolin.app.ad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * No layout constructor, so the default Fragment constructor applies. generatedComponent() is cast to
 * AdSectionSellerFragmentInjector, and injection happens once on attach.
 */
public abstract class AdSellerFragmentHiltBase extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix alongside componentContext; true means the fix is disabled, and
   * getContext may then return the wrapper while detached.
   */
  public boolean contextChecked;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach, super.getContext() is null and contextChecked is false, so the caller
    // gets null.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      initComponentContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  public final FragmentComponentManager componentManager() {
    // The fast path skips the lock once the volatile field is set; the second null check under
    // componentLock stops two threads from both creating a manager.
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
    // injected flips before the component call, so even a re-entrant attach cannot inject twice;
    // the instance must be an AdSectionSellerFragment for the checked argument cast.
    if (!injected) {
      injected = true;
      ((AdSectionSellerFragmentInjector) generatedComponent()).injectSellerFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) may invoke onAttach(Activity) below first, so the following init
    // and inject can be no-ops.
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The onGetLayoutInflater() callback is where we create the LayoutInflater dynamically.
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views of this fragment inflate with the FragmentComponentManager.createContextWrapper context, while the original inflater is left
    // untouched.
    return superLayoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when the stored wrapper resolves to an activity other than
    // the one now attaching.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    initComponentContext();
    injectFragment();
  }
}
