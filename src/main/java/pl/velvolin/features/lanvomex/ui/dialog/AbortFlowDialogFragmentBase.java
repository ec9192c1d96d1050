/*
 * Base dialog fragment that connects the abort flow dialog to Hilt injection. On attach it builds
 * a context wrapper from a lazily created FragmentComponentManager, then injects the concrete
 * AbortFlowDialogFragment once through AbortFlowDialogFragmentInjector. getContext and the layout
 * inflater return that wrapper, and view models come from a factory routed through the component.
 * Unlike the config fragments, it has only the default constructor and its injection method is
 * named injectIfNecessaryForDialog.
 */
package pl.velvolin.features.lanvomex.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AbortFlowDialogFragmentBase extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context made by FragmentComponentManager; it is created once and kept
   * for later getContext calls.
   */
  public ContextWrapper componentContext;

  /**
   * Holds isFragmentGetContextFixDisabled; when true, getContext keeps answering with the wrapper
   * after detach.
   */
  public boolean injected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set ahead of the injector call, so both onAttach overloads together inject only once.
   */
  public boolean injectionDone = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentLock) {
        // Double-checked under componentLock so only one manager is ever assigned.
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

  @Override
  public Context getContext() {
    // With no host context and the flag false, callers get null rather than a wrapper over a null
    // context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNecessaryForDialog() {
    if (!injectionDone) {
      injectionDone = true;
      ((AbortFlowDialogFragmentInjector) generatedComponent()).injectAbortFlowDialogFragment((AbortFlowDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapper, so the dialog's inflated views use the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection, which resolves the component through
    // componentManager().
    initializeComponentContext();
    injectIfNecessaryForDialog();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper left from an earlier attach must resolve to this activity, otherwise the check
    // fails with the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessaryForDialog();
  }
}
