/*
 * Base class for MapLocationChooserMapFragment that wraps the fragment's context, builds a
 * FragmentComponentManager lazily and injects the fragment once through
 * MapLocationChooserMapFragmentInjector. Both onAttach overloads create the context wrapper and
 * then inject, and the injected flag turns whichever runs second into a no-op. getContext hands
 * out the cached wrapper, or null when the fragment has no context and isHiltContext is false.
 * onGetLayoutInflater clones the inflater onto a fresh wrapper.
 */
package pl.velvolin.activities;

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

import androidx.lifecycle.ViewModelProvider;

import com.norravia.common.maps.BaseMapFragment;

public abstract class MapLocationChooserMapFragmentBase extends BaseMapFragment implements GeneratedComponentManagerHolder {
  /**
   * Set together with componentContext from FragmentGetContextFix.isFragmentGetContextFixDisabled.
   * While it is true, getContext keeps returning the cached wrapper after super.getContext() has
   * become null.
   */
  public boolean isHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  private void initContextWrapper() {
    // Builds the wrapper only once; after that, componentContext and isHiltContext keep their
    // first values for this fragment instance.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked lazy creation: the volatile field publishes the manager, and the locked
    // re-check prevents a second FragmentComponentManager.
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

  public void injectFragmentOnce() {
    if (!injected) {
      // Set before the inject call, so the second onAttach path, or any later call, does not
      // inject again.
      injected = true;
      MapLocationChooserMapFragmentInjector injector = ((MapLocationChooserMapFragmentInjector) generatedComponent());
      MapLocationChooserMapFragment mapLocationChooserMapFragment = (MapLocationChooserMapFragment) UnsafeCasts.unsafeCast(this);
      injector.injectMapLocationChooserMapFragment(mapLocationChooserMapFragment);
    }
  }

  @Override
  public Context getContext() {
    // Worked cases: before any wrapper exists, isHiltContext is false, so a null super context
    // returns null. After detach with isHiltContext true, initContextWrapper does nothing and the
    // earlier wrapper is returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment factory receives the superclass factory as its fallback for view models that
    // Hilt does not build.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // If super.onAttach(context) reaches AndroidX Fragment's implementation, it calls
    // onAttach(Activity) when the host has an activity. That overload then injects first, and the
    // next two calls do nothing.
    super.onAttach(context);
    initContextWrapper();
    injectFragmentOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Unlike getContext, this wraps the inflater anew on every call instead of reusing
    // componentContext.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the inflater from super untouched and returns a new one bound to the
    // context from FragmentComponentManager.createContextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on first attach, when no wrapper exists yet, or when FragmentComponentManager.findActivity of the
    // existing wrapper is this same activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Comes after the precondition, so a wrapper tied to a different activity is rejected before
    // it could be reused.
    initContextWrapper();
    injectFragmentOnce();
  }

  public boolean injected = false;
}
