package pl.velvolin.fragments.postad.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Base for GoogleMapFragment that sets up its Hilt component and injects it on attach. */
public abstract class GoogleMapBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /** The cached base context, used in the creation of the component manager. */
  public ContextWrapper componentContext;

  /** Whether {@link #getContext()} still returns the component context once the base context is gone. */
  public boolean componentContextReady;

  /** The component manager, which provides the base component. */
  public volatile FragmentComponentManager componentManager;

  /** Lock guarding the creation of the component manager. */
  public final Object componentLock = new Object();

  /** Set once the fragment has been injected, so injection happens only once. */
  public boolean injected = false;

  public GoogleMapBaseFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /** Creates the component context from the base context, once. */
  private void initComponentContext() {
    // The context is built only on the first call; later calls keep the first wrapper even if the
    // base context changes.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same base context, so that getContext can keep returning the wrapper once
      // the fragment is detached.
      componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** {@inheritDoc} */
  @Nullable
  @Override
  public Context getContext() {
    // Returns null only when detached and the component context was never marked ready; otherwise
    // it builds or reuses the wrapper.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models are created through the component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field plus the lock give a single manager even when
    // first called from several threads.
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

  /**
   * Runs at most once per instance; the flag is set before the call, so a failing injection is not
   * retried.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((GoogleMapFragmentCallback) generatedComponent())
          .injectGoogleMapFragment((GoogleMapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /** {@inheritDoc} */
  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The context must exist before injection, because the component is reached through it.
    initComponentContext();
    inject();
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the component context so inflated views can be injected too.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** {@inheritDoc} */
  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A second attach to a different activity fails this check, since the cached wrapper would
    // still point at the first one.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    inject();
  }
}
