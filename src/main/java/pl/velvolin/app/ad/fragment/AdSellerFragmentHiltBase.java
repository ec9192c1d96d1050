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
 * No layout constructor, so the default Fragment constructor applies. C() is cast to
 * AdSectionSellerFragmentInjector, and injection happens once on attach.
 */
public abstract class AdSellerFragmentHiltBase extends Fragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextChecked;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  private void initComponentContext() {
    // Created only once. Later attaches must use the same activity, which onAttach(Activity)
    // checks.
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
    // Null only when detached with contextChecked false. Otherwise the wrapper is returned and is
    // built on first need.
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
    // Double-checked locking on componentLock. The volatile field keeps the unlocked fast path
    // correct.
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
      // Marked before injecting, so attach callbacks after the first skip injection.
      injected = true;
      ((AdSectionSellerFragmentInjector) C()).injectSellerFragment(e_2.a(this));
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
    // Views of this fragment inflate with the f_2.c context, while the original inflater is left
    // untouched.
    return superLayoutInflater
        .cloneInContext(f_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // True on the first attach, or when the current wrapper already wraps this activity.
    d_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    initComponentContext();
    injectFragment();
  }
}
