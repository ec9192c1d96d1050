/*
 * Base fragment that connects the card management fragment to Hilt injection. On attach it wraps
 * the host context around a component manager that is created lazily, then casts that manager's
 * component to CardManagementFragmentInjector and injects the concrete CardManagementFragment
 * once. getContext and the layout inflater both hand out the component-aware wrapper, and view
 * models are created through a factory routed via the component. Subclasses pass their content
 * layout id through the constructor.
 */
package pl.velvolin.features.lanvomex.ui.config;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CardManagementFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper built by FragmentComponentManager around the host context; it is created on the first
   * attach or getContext call and reused afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning the
   * wrapper even after the host context has become null.
   */
  public boolean injected;

  /**
   * Read without a lock on the fast path; volatile makes a manager assigned under componentLock
   * visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so a second onAttach call, or a re-entrant one, does not inject
   * again.
   */
  public boolean injectionDone = false;

  public CardManagementFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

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
        // Second null test under the lock stops two threads that both saw null from creating two
        // managers.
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
    // Example: before attach, super.getContext() is null and injected is false, so this returns
    // null instead of wrapping a null context.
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

  public void injectIfNecessary() {
    if (!injectionDone) {
      injectionDone = true;
      ((CardManagementFragmentInjector) generatedComponent()).injectCardManagementFragment((CardManagementFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component-aware wrapper as their context instead of the plain host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper must exist before injection, because generatedComponent() may depend on it.
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // An existing wrapper must resolve to this same activity; attaching to a different activity
    // fails with the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
