package pl.velvolin.app.devsettings.fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;




/** Base for DevSettingsFragment that sets up its Hilt component and injects it on attach. */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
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

  /** Creates the component context from the base context, once. */
  private void initComponentContext() {
    // The context is built only on the first call; later calls keep the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Lets getContext keep returning the wrapper once the base context is gone.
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
    // Returns null only when detached and the component context was never marked ready.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field gives a single manager across threads.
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
   * Runs at most once; the flag is set first, so a failed injection is not repeated.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((DevSettingsFragmentInjector) generatedComponent())
          .injectDevSettingsFragment((DevSettingsFragment) UnsafeCasts.unsafeCast(this));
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
    // Clones the inflater with the component context so inflated views can be injected.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** {@inheritDoc} */
  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A second attach to a different activity fails here, because the cached wrapper refers to the
    // first one.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    inject();
  }
}
