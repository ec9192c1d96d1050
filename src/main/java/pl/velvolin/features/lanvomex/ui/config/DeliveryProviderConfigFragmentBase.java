package pl.velvolin.features.lanvomex.ui.config;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import x90.f_2;

/**
 * Same attach-time injection scheme as CardManagementFragmentBase, for
 * DeliveryProviderConfigFragment.
 */
public abstract class DeliveryProviderConfigFragmentBase extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean injected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public DeliveryProviderConfigFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f_2 componentManager() {
    // The second null check under the lock keeps creation to a single call.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public Context getContext() {
    // Returns null while unattached unless injected was already set.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Created only once; the retained-fragment check in onAttach(Activity) compares against this
      // first wrapper.
      componentContext = f_2.b(super.getContext(), this);
      injected = t90.a_2.a(super.getContext());
    }
  }

  public void injectIfNecessary() {
    if (!injectionDone) {
      // The flag is set before injecting, so multiple onAttach overloads inject only once.
      injectionDone = true;
      ((DeliveryProviderConfigFragmentInjector) C()).injectDeliveryProviderConfigFragment((DeliveryProviderConfigFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must be in place before injection runs.
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails if the fragment is reattached to a different activity than the one its wrapper holds.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
