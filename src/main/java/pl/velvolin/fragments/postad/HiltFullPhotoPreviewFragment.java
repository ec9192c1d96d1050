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
public abstract class HiltFullPhotoPreviewFragment extends Fragment implements c_2 {
    /**
     * Volatile is required because componentManager() reads this field outside the lock.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public HiltFullPhotoPreviewFragment(int contentLayoutId) {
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
            // Runs once, because later calls see a non-null componentContext; super.getContext()
            // avoids recursion through the getContext() override.
            componentContext = f_2.b(super.getContext(), this);
            disableGetContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Must run before initializeComponentContext, or the first attach would no longer see a
        // null wrapper.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads can run for one attach; the null check and the injected flag make the
        // second pass a no-op.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater, leaving the one from super unchanged.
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
            injected = true;
            FullPhotoPreviewFragmentInjector injector = (FullPhotoPreviewFragmentInjector) C();
            injector.inject((FullPhotoPreviewFragment) ca0.e_2.a(this));
        }
    }
}
