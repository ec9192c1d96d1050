/*
 * Fragment base that keeps a FragmentComponentManager-wrapped copy of the host context and builds
 * its FragmentComponentManager lazily under componentLock. It injects itself as an
 * AdSectionImageFragment. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * route through Hilt helpers, so views and view models see the wrapped context. A reattach to a
 * different activity fails the precondition check.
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
 * Same scheme as AdFragmentHiltBase, but generatedComponent() is cast to AdSectionImageFragmentInjector. Injection
 * happens once per instance, on the first attach.
 */
public abstract class AdImageFragmentHiltBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on the first call that reaches initComponentContext, and never reset in this
   * class.
   */
  public ContextWrapper componentContext;

  public boolean contextChecked;

  /**
   * Volatile, so the unlocked null check in componentManager() sees a fully built manager;
   * componentLock guards its creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public AdImageFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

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
    // Detached with the fix enabled, this returns null; detached after an earlier attach with the
    // fix disabled, it returns the stored wrapper.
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
    // Hilt's fragment factory wraps the default factory passed to it.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  public final FragmentComponentManager componentManager() {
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
    // The guard and the flag make this idempotent; the checked cast of this to
    // AdSectionImageFragment throws ClassCastException for any other subclass.
    if (!injected) {
      injected = true;
      ((AdSectionImageFragmentInjector) generatedComponent()).injectImageFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) may call onAttach(Activity) below, which already inits and injects;
    // the next two calls then do nothing.
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The onGetLayoutInflater() callback is where we create the LayoutInflater dynamically.
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone is used, so the parent inflater keeps its context and only this fragment's views get
    // the FragmentComponentManager.createContextWrapper context.
    return superLayoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null componentContext means first attach and passes; otherwise the wrapper must resolve to
    // this same activity, or IllegalStateException is thrown.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    initComponentContext();
    injectFragment();
  }
}
