package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import x90.g_2;

/**
 * Base for PendingTransactionActivity. It injects fields when a context arrives and holds one
 * component manager.
 */
public abstract class BaseTransactionActivity extends AppCompatActivity implements ca0.c_2 {
    public g_2 lifecycleHandle;
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public BaseTransactionActivity() {
        this.injected = false;
        // AppCompatActivity calls this listener inside super.onCreate, so registering in the
        // constructor puts it in place first.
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
        // Only a ca0.b_2 application gets a lifecycleHandle. Otherwise it stays null.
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
        // Double-checked locking. The volatile field gives a safe unlocked read, and the lock
        // stops a second manager being created.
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
     * This is overridable. getComponentManager calls it at most once per instance.
     */
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeat callback or a thrown exception never
            // causes a second attempt.
            this.injected = true;
            ((PendingTransactionInjector) C()).injectPendingTransactionActivity((PendingTransactionActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are already injected by the context listener that ran inside super.onCreate.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a ca0.b_2.
        if (this.lifecycleHandle != null) {
            this.lifecycleHandle.a();
        }
    }
}
