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
 * Same scheme as AdFragmentHiltBase, but C() is cast to AdSectionImageFragmentInjector. Injection
 * happens once per instance, on the first attach.
 */
public abstract class AdImageFragmentHiltBase extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextChecked;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Forwarded to Fragment(int), which inflates this layout in the default onCreateView.
   */
  public AdImageFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    // Runs only once. The wrapper is kept across later attaches, which onAttach(Activity) requires
    // to share the activity.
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
    // Null only when there is no host context and contextChecked is false. In every other case the
    // wrapper is returned.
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
    // Double-checked locking. The volatile field lets the unlocked read see a fully assigned
    // manager.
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
      // Flag set before the call, so the second onAttach overload does nothing.
      injected = true;
      ((AdSectionImageFragmentInjector) C()).injectImageFragment(e_2.a(this));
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
    // A clone is used, so the parent inflater keeps its context and only this fragment's views get
    // the f_2.c context.
    return superLayoutInflater
        .cloneInContext(f_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only if no wrapper exists yet or the wrapper's base is the activity being attached.
    d_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    initComponentContext();
    injectFragment();
  }
}
