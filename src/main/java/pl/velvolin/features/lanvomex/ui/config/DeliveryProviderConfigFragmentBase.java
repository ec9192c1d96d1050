/*
 * Base fragment that connects the delivery provider config fragment to Hilt injection. Attaching
 * builds a context wrapper tied to a lazily created FragmentComponentManager, then injects the
 * concrete DeliveryProviderConfigFragment once through DeliveryProviderConfigFragmentInjector.
 * getContext and onGetLayoutInflater expose that wrapper, and the view model factory is routed
 * through the component. The content layout id is passed to Fragment by the constructor.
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

public abstract class DeliveryProviderConfigFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Component-aware wrapper around the host context; it is built once and then returned by
   * getContext.
   */
  public ContextWrapper componentContext;

  /**
   * Stores isFragmentGetContextFixDisabled; when true, getContext returns the wrapper even after
   * the host context is gone.
   */
  public boolean injected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Raised before injecting, so repeated onAttach calls leave the fields injected only once.
   */
  public boolean injectionDone = false;

  public DeliveryProviderConfigFragmentBase(int contentLayoutId) {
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
        // Only the thread that still sees null inside the lock creates the manager; the volatile
        // field publishes it to the rest.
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
    // Returns null while the fragment has no host context and no wrapper flag is set, for example
    // before the first attach.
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
      ((DeliveryProviderConfigFragmentInjector) generatedComponent()).injectDeliveryProviderConfigFragment((DeliveryProviderConfigFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper lets views inflated for this fragment resolve its component-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper first, then injection; injection reaches the component through componentManager().
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the given message when an existing wrapper points at an activity other than the
    // one now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
