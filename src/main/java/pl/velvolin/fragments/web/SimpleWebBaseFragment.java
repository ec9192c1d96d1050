package pl.velvolin.fragments.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import t90.a_2;

import x90.f_2;

/** Base for SimpleWebFragment that sets up its Hilt component and injects it on attach. */
public abstract class SimpleWebBaseFragment extends Fragment implements c_2 {
  /** The cached base context, used in the creation of the component manager. */
  public ContextWrapper componentContext;

  /** Whether {@link #getContext()} still returns the component context once the base context is gone. */
  public boolean componentContextReady;

  /** The component manager, which provides the base component. */
  public volatile f_2 componentManager;

  /** Lock guarding the creation of the component manager. */
  public final Object componentLock = new Object();

  /** Set once the fragment has been injected, so injection happens only once. */
  public boolean injected = false;

  /** Creates the component context from the base context, once. */
  private void initComponentContext() {
    // The context is built only on the first call; later calls keep the first wrapper.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Lets getContext keep returning the wrapper once the base context is gone.
      componentContextReady = a_2.a(super.getContext());
    }
  }

  /** {@inheritDoc} */
  @Override
  public final Object C() {
    return generatedComponentManager().C();
  }

  /** {@inheritDoc} */
  @Nullable
  @Override
  public Context getContext() {
    // Returns null only when detached and the component context was never marked ready.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models are created through the component.
    return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  public final f_2 generatedComponentManager() {
    // Double-checked locking on the volatile field gives a single manager across threads.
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

  /**
   * Runs at most once; the flag is set first, so a failed injection is not repeated.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SimpleWebFragmentCallback) C())
          .injectSimpleWebFragment((SimpleWebFragment) e_2.a(this));
    }
  }

  /** {@inheritDoc} */
  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The context must exist before injection, because the component is reached through it.
    initComponentContext();
    inject();
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the component context so inflated views can be injected.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /** {@inheritDoc} */
  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A second attach to a different activity fails here, because the cached wrapper refers to the
    // first one.
    d_2.c(
        wrapperContext == null || f_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    inject();
  }
}
