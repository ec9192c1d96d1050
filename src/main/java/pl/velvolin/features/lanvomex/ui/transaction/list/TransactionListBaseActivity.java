package pl.velvolin.features.lanvomex.ui.transaction.list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;
import x90.g_2;

/**
 * Base for TransactionListActivity. It injects fields once a context is available and keeps a
 * single component manager.
 */
public abstract class TransactionListBaseActivity extends ComponentActivityBase implements ca0.c_2 {
    public g_2 lifecycleHandle;
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public TransactionListBaseActivity() {
        this.injected = false;
        // The listener is registered in the constructor so it is in place before any context is
        // attached.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TransactionListBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // lifecycleHandle is assigned only for a ca0.b_2 application. Otherwise it remains null.
        if (getApplication() instanceof ca0.b_2) {
            this.lifecycleHandle = getComponentManager().b();
            if (this.lifecycleHandle.b()) {
                this.lifecycleHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the unlocked read see a complete
        // manager, and the lock allows only one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this. getComponentManager invokes it at most once.
     */
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Marking the instance before the injector call means injection is never attempted
            // twice, even after a failure.
            this.injected = true;
            ((TransactionListActivityInjector) C()).injectTransactionListActivity((TransactionListActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so fields injected by the context listener are already
        // set.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null whenever the application is not a ca0.b_2.
        if (this.lifecycleHandle != null) {
            this.lifecycleHandle.a();
        }
    }
}
