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
 * Field-injection base; injection runs once, on the first onAttach, before subclass code uses the
 * tracker.
 */
public abstract class CardManagementFragmentBase extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean injected;

  /**
   * Volatile so the double-checked lazy init below never hands out a half-built manager to another
   * thread.
   */
  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public CardManagementFragmentBase(int contentLayoutId) {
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
    // Double-checked locking: the unsynchronized read is the fast path, and the second check under
    // the lock stops two threads both creating a manager.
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
    // Before attach, returns null unless injected was already set, rather than building a wrapper
    // around a null base context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built only once; later calls keep the first wrapper, which is what the onAttach(Activity)
      // check compares against.
      componentContext = f_2.b(super.getContext(), this);
      injected = t90.a_2.a(super.getContext());
    }
  }

  public void injectIfNecessary() {
    if (!injectionDone) {
      // The flag is set before injecting, so a re-entrant or repeated attach never injects twice.
      injectionDone = true;
      ((CardManagementFragmentInjector) C()).injectCardManagementFragment((CardManagementFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context from the component wrapper, not the bare activity.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper must exist before injection, because C() may depend on it.
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment reattached to a new activity would keep a wrapper around the old one;
    // this check rejects that.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
