package pl.velvolin.features.lanvomex.ui.dialog.str;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import x90.f_2;

/**
 * Bottom-sheet variant; injection runs from onAttach through
 * injectSellerTakeRateInfoDialogFragment.
 */
public abstract class SellerTakeRateInfoDialogFragmentBase extends BottomSheetDialogFragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean injected;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  @Override
  public final Object C() {
    return componentManager().C();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f_2 componentManager() {
    // Double-checked lazy creation; the volatile field makes the unlocked read safe to publish.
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
    // Before attach, returns null unless already injected.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built once from the first base context, then reused.
      componentContext = f_2.b(super.getContext(), this);
      injected = t90.a_2.a(super.getContext());
    }
  }

  public void injectSellerTakeRateInfoDialogFragment() {
    if (!injectionDone) {
      // The flag is flipped before injecting to guard against repeated attach calls.
      injectionDone = true;
      ((SellerTakeRateInfoDialogFragmentInjector) C()).injectSellerTakeRateInfoDialogFragment((SellerTakeRateInfoDialogFragment) e_2.a(this));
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
    initializeComponentContext();
    injectSellerTakeRateInfoDialogFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A different activity on a later attach trips this check rather than reusing the old wrapper.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectSellerTakeRateInfoDialogFragment();
  }
}
