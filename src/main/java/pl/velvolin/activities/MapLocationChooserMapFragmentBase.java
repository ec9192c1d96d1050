package pl.velvolin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norravia.common.maps.BaseMapFragment;

/**
 * Fragment base. Injection runs from onAttach, and getContext returns a wrapper built from the
 * host context.
 */
public abstract class MapLocationChooserMapFragmentBase extends BaseMapFragment implements ca0.c_2 {
  public boolean isHiltContext;

  public volatile x90.f_2 componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * Builds the wrapper only once. isHiltContext is computed at the same moment and stays false
   * until then.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = x90.f_2.b(super.getContext(), this);
      isHiltContext = t90.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  public final x90.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public x90.f_2 createComponentManager() {
    return new x90.f_2(this);
  }

  public void injectFragmentOnce() {
    if (!injected) {
      injected = true;
      MapLocationChooserMapFragmentInjector injector = ((MapLocationChooserMapFragmentInjector) C());
      MapLocationChooserMapFragment mapLocationChooserMapFragment = (MapLocationChooserMapFragment) ca0.e_2.a(this);
      injector.injectMapLocationChooserMapFragment(mapLocationChooserMapFragment);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and isHiltContext is false. Otherwise it
    // returns the wrapper, creating it here if needed.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both onAttach overloads reach this; the injected flag keeps it to a single injection.
    injectFragmentOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the inflater from super untouched and returns a new one bound to the
    // context from x90.f_2.c.
    return inflater.cloneInContext(x90.f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on first attach, when no wrapper exists yet, or when x90.f_2.d of the
    // existing wrapper is this same activity.
    ca0.d_2.c(
        componentContext == null || x90.f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragmentOnce();
  }

  public boolean injected = false;
}
