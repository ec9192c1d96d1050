package pl.velvolin.app.ad.fragment;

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

import t90.a_2;

import x90.f_2;

/**
 * Wraps the host context and injects once on attach. Both onAttach overloads can run for one
 * attach, and the guards turn the second call into a no-op.
 */
public abstract class AdFragmentHiltBase extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextChecked;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Passed to Fragment(int), which inflates this layout in the default onCreateView.
   */
  public AdFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    // Built only once. A later attach keeps the first wrapper, which onAttach(Activity) checks
    // against the new activity.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextChecked = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless contextChecked came out true. Otherwise it returns the
    // wrapper, creating it first if needed.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      initComponentContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return w90.a_2.b(this, defaultFactory);
  }

  public final f_2 getComponentManager() {
    // Double-checked locking. The volatile field makes the single created manager visible to every
    // thread.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  public void injectFragment() {
    if (!injected) {
      // Set first, so the other onAttach overload or a re-entrant call skips injection.
      injected = true;
      ((AdFragmentInjector) C()).injectAdFragment(e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The onGetLayoutInflater() callback is where we create the LayoutInflater dynamically.
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context from f_2.c rather than the inflater's own.
    return superLayoutInflater
        .cloneInContext(f_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds only on the first attach, or when the existing wrapper belongs to this
    // same activity.
    d_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    initComponentContext();
    injectFragment();
  }
}
