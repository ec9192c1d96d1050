package pl.velvolin.fragments.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;

import x90.f_2;

/**
 * Base class of Fragments that need Hilt injection.
 */
public abstract class BaseListFragment extends Fragment implements c_2 {
    /**
     * Volatile is needed for the double-checked locking in componentManager(); a plain field could
     * expose a half-built object to another thread.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public BaseListFragment(int contentLayoutId) {
        // Fragment(int) inflates this layout id in its default onCreateView.
        super(contentLayoutId);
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
            // Must call super.getContext(): this class's getContext() calls back here and would
            // recurse while componentContext is null.
            componentContext = f_2.b(super.getContext(), this);
            disableGetContext = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // True on the first attach, when no wrapper exists yet, or when f_2.d of the existing
        // wrapper is this same activity.
        ca0.d_2.c(wrapper == null || f_2.d(wrapper) == activity,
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
            // The flag is set before the cast and the call, so a failed injection is not attempted
            // again.
            injected = true;
            // C() must implement SingleAdLoadableFragmentInjector, otherwise this cast throws
            // ClassCastException.
            SingleAdLoadableFragmentInjector injector = (SingleAdLoadableFragmentInjector) C();
            injector.inject((SingleAdLoadableFragment) ca0.e_2.a(this));
        }
    }
}
