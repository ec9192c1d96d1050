package pl.velvolin.fragments.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import x90.f_2;

/**
 * Base class of Fragments that need Hilt injection.
 */
public abstract class BaseFragment extends Fragment implements ca0.c_2 {
    /**
     * Volatile makes the double-checked locking below sound; without it another thread could see
     * the reference before construction completes.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public BaseFragment() {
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
            // super.getContext() avoids recursing through the getContext() override, which calls
            // this method while componentContext is still null.
            componentContext = f_2.b(super.getContext(), this);
            disableGetContext = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Checked before initializeComponentContext, so it sees the wrapper from an earlier
        // attach; on the first attach the wrapper is null and the condition holds.
        ca0.d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // If both onAttach overloads run for one attach, the null check and the injected flag make
        // the second pass a no-op.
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
        // Returns null while detached unless disableGetContext was true when the wrapper was
        // built.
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
            DialogInjector injector = (DialogInjector) C();
            injector.inject((AboutAppFragment) ca0.e_2.a(this));
        }
    }
}
