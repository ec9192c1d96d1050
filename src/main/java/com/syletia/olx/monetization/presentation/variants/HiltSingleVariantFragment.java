package com.syletia.olx.monetization.presentation.variants;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for SingleVariantFragment only: injectMembers casts this to that type, so any other
 * subclass fails with ClassCastException there.
 */
public abstract class HiltSingleVariantFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * The cached base context for this fragment.
   */
  public ContextWrapper baseContext;

  /**
   * Whether the members have already been injected.
   */
  public boolean injected = false;

  /**
   * Result of the context feature check; unless set, getContext() returns null while the fragment has no context.
   */
  public boolean contextInjected;

  /**
   * A lazily generated component manager to use during injection.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * A lock object for synchronizing access to the component manager.
   */
  public final Object componentLock = new Object();

  /**
   * The layout id goes to Fragment, which inflates it in onCreateView.
   */
  public HiltSingleVariantFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the component manager of this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // This unlocked check skips the lock once the manager exists. Because the field is volatile, a
    // write made under the lock is visible here.
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so that two racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads may run for one attach. The baseContext and injected guards make the
    // second call a no-op.
    injectContextIfNeeded();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A cached base context must belong to the activity this fragment is attached to.
    Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity ,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextIfNeeded();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context from createInflaterContext instead of the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null only if there is no host context and the feature check did not pass. Otherwise
    // the cached wrapper is returned, even after the host context is gone.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectContextIfNeeded();
    return baseContext;
  }

  private void injectContextIfNeeded() {
    // The wrapper is built once and kept. A later attach to another activity is caught by the
    // check in onAttach(Activity).
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectMembers() {
    if (!injected) {
      // Set before injecting, so an injection that fails or re-enters is never repeated.
      injected = true;
      ((SingleVariantFragmentInjector) this.generatedComponent()).injectSingleVariantFragment((SingleVariantFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
