package pl.velvolin.features.lanvomex.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import x90.f_2;

/**
 * Dialog variant of the attach-time injection base; injection runs through
 * injectIfNecessaryForDialog.
 */
public abstract class AbortFlowDialogFragmentBase extends AppCompatDialogFragment implements c_2 {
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
    // The volatile field plus the locked recheck mean only one manager is created.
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
    // Before attach, returns null unless already injected, so callers must handle a null context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Kept after the first attach; never rebuilt for a new context.
      componentContext = f_2.b(super.getContext(), this);
      injected = t90.a_2.a(super.getContext());
    }
  }

  public void injectIfNecessaryForDialog() {
    if (!injectionDone) {
      // The flag is set before the inject call, so both onAttach overloads together inject once.
      injectionDone = true;
      ((AbortFlowDialogFragmentInjector) C()).injectAbortFlowDialogFragment((AbortFlowDialogFragment) e_2.a(this));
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
    injectIfNecessaryForDialog();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects a reattach to a different activity; retained instances would otherwise keep a stale
    // wrapper.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessaryForDialog();
  }
}
