package pl.velvolin.features.lanvomex.ui.transaction.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import x90.f_2;

/**
 * Fragment variant. Injection happens on attach, and getContext returns a wrapper instead of the
 * host context.
 */
public abstract class TransactionListBaseFragment extends Fragment implements ca0.c_2 {
    public ContextWrapper contextWrapper;
    public boolean injectedContextAvailable;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Built only once. Later attaches reuse the same wrapper, which is why onAttach(Activity)
     * checks the host.
     */
    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.injectedContextAvailable = t90.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    @Override
    public Context getContext() {
        // Before attach super.getContext() is null. Unless injectedContextAvailable was set
        // earlier, null is returned instead of wrapping null.
        if (super.getContext() == null && !this.injectedContextAvailable) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((TransactionListFragmentInjector) C()).injectTransactionListFragment((TransactionListFragment) ca0.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection runs.
        initializeContext();
        // Fragment.onAttach(Context) also calls onAttach(Activity). The injected flag makes that
        // second call do nothing.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from f_2.c, so views inflate against it rather
        // than the host context.
        return layoutInflaterSuper.cloneInContext(f_2.c(layoutInflaterSuper, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // This passes on the first attach, when there is no wrapper yet, or when f_2.d(wrapper) is
        // this same activity.
        ca0.d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
