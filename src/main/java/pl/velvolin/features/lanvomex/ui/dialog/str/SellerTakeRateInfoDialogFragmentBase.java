/*
 * Base bottom sheet dialog fragment that connects the seller take rate info dialog to Hilt
 * injection. Attaching wraps the host context with a lazily created FragmentComponentManager and
 * injects the concrete SellerTakeRateInfoDialogFragment once via
 * SellerTakeRateInfoDialogFragmentInjector. The same wrapper backs getContext and the layout
 * inflater, and view models are built through a factory routed via the component. Its injection
 * method, injectSellerTakeRateInfoDialogFragment, shares its name with the injector interface's
 * method but is a separate guard around it.
 */
package pl.velvolin.features.lanvomex.ui.dialog.str;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SellerTakeRateInfoDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Component-aware wrapper of the host context; it is built on first need and then reused.
   */
  public ContextWrapper componentContext;

  /**
   * Result of isFragmentGetContextFixDisabled; when true, getContext returns the wrapper even once
   * the host context is null.
   */
  public boolean injected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Raised before the injector call, so a second attach callback leaves the fields injected only
   * once.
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
        // The inner null test under the lock stops a second manager from being created when two
        // threads race here.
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
    // Example: before attach both conditions hold, super.getContext() null and injected false, so
    // null is returned.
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

  /**
   * Guard method: it delegates to the injector interface only on its first call.
   */
  public void injectSellerTakeRateInfoDialogFragment() {
    if (!injectionDone) {
      injectionDone = true;
      ((SellerTakeRateInfoDialogFragmentInjector) generatedComponent()).injectSellerTakeRateInfoDialogFragment((SellerTakeRateInfoDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the bottom sheet receive the wrapper, not the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before the injector call below reaches the component.
    initializeComponentContext();
    injectSellerTakeRateInfoDialogFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Reattaching to an activity other than the one the existing wrapper resolves to fails with
    // the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectSellerTakeRateInfoDialogFragment();
  }
}
