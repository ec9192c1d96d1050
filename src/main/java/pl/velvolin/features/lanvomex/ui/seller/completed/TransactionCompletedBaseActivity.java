package pl.velvolin.features.lanvomex.ui.seller.completed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for TransactionCompletedActivity. It injects fields when a context arrives and holds one
 * component manager per instance.
 */
public abstract class TransactionCompletedBaseActivity extends AppCompatActivity implements ca0.c_2 {
    public x90.g_2 lifecycleHandle;
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public TransactionCompletedBaseActivity() {
        this.injected = false;
        // The listener is registered in the constructor so it is in place before onCreate.
        // AppCompatActivity calls it inside super.onCreate.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TransactionCompletedBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Only an application implementing ca0.b_2 sets lifecycleHandle. Otherwise it stays null
        // and onDestroy skips it.
        if (getApplication() instanceof ca0.b_2) {
            x90.g_2 createActivityComponent = getComponentManager().b();
            this.lifecycleHandle = createActivityComponent;
            if (createActivityComponent.b()) {
                this.lifecycleHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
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
     * This is public and not final, so subclasses may supply another manager. getComponentManager
     * calls it at most once.
     */
    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a failed injection is never retried and
            // repeat callbacks do nothing.
            this.injected = true;
            ((TransactionCompletedInjector) C()).injectTransactionCompletedActivity((TransactionCompletedActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so fields are already injected by the context listener.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a ca0.b_2.
        x90.g_2 activityComponent = this.lifecycleHandle;
        if (activityComponent != null) {
            activityComponent.a();
        }
    }
}
