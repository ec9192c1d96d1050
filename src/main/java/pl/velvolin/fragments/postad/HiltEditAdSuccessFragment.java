package pl.velvolin.fragments.postad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;

import t90.a_2;

import x90.f_2;

/**
 * Base class of Fragments that need Hilt injection.
 */
public abstract class HiltEditAdSuccessFragment extends Fragment implements c_2 {
    /**
     * Volatile keeps the double-checked locking correct under the Java memory model; the outer
     * null check runs without the lock.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public HiltEditAdSuccessFragment() {
    }


    /**
     * Returns the component provided by this fragment's component manager.
     */
    @Override
    public final Object C() {
        return componentManager().C();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ContextWrapper componentContext;

    public boolean disableGetContext;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext() is deliberate: the overridden getContext() calls this method, so
            // using it here would recurse.
            componentContext = f_2.b(super.getContext(), this);
            disableGetContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Compares against the wrapper left by a previous attach; onAttach(Context) performs no
        // such comparison.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless disableGetContext was set at initialization;
        // componentContext is not cleared here.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    // Injects the members of the concrete fragment only once.
    public void inject() {
        if (!injected) {
            injected = true;
            // C() must implement EditAdSuccessFragmentCallback and the object for this fragment
            // must be an EditAdSuccessFragment, or a ClassCastException is thrown.
            EditAdSuccessFragmentCallback injector = (EditAdSuccessFragmentCallback) C();
            injector.injectEditAdSuccessFragment((EditAdSuccessFragment) ca0.e_2.a(this));
        }
    }
}
