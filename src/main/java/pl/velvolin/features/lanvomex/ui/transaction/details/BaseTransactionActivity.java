package pl.velvolin.features.lanvomex.ui.transaction.details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;
import x90.g_2;

/**
 * Base for TransactionDetailsActivity. It injects fields once a context is available and keeps a
 * single component manager.
 */
public abstract class BaseTransactionActivity extends ComponentActivityBase implements ca0.c_2 {
    public g_2 lifecycleHandle;
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public BaseTransactionActivity() {
        this.injected = false;
        // The listener is registered in the constructor so it is in place before any context is
        // attached.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseTransactionActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // lifecycleHandle is assigned only for a ca0.b_2 application. For any other application it
        // stays null.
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
        // Double-checked locking. The volatile read avoids locking once the manager is set, and
        // the lock prevents creating two.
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
     * This is overridable by subclasses. Only the first call from getComponentManager takes
     * effect.
     */
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before the injector call, so injection happens at most once, even if
            // it throws.
            this.injected = true;
            ((TransactionDetailsInjector) C()).injectTransactionDetailsActivity((TransactionDetailsActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has already run via the context listener by the time this executes.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers applications that are not ca0.b_2.
        if (this.lifecycleHandle != null) {
            this.lifecycleHandle.a();
        }
    }
}
